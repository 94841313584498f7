/*
 * Opens the mode list: saves the tab bar scroll, binds modeAdapter to the shared horizontal list,
 * hides save and share, shows the list container and counts an action for the interstitial helper.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;

class ModeTabListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    ModeTabListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        // Saved so a later ScrollRestoreRunnable can scroll the tab bar back to this spot.
        activity.tabScrollX = activity.scrollView.getScrollX();
        // Mode 0 makes ItemClickListener choose a group and run FilterTask with kind 0 using
        // modeAdapter.
        activity.modeIndex = 0;
        activity.closeButton.setImageResource(R.drawable.mode_btn);
        activity.bgListView = (HorizontalListView)activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.modeAdapter);
        activity.isBackgroundMode = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
