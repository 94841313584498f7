/*
 * Opens the resolution list: saves the tab bar scroll, binds resolutionAdapter to the shared
 * horizontal list, hides save and share, shows the list container and counts an action for the
 * interstitial helper.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;

class ResolutionTabListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    ResolutionTabListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        // The saved offset is what ScrollRestoreRunnable scrolls back to when
        // ScrollRestoreListener fires.
        activity.tabScrollX = activity.scrollView.getScrollX();
        // Mode 1 makes ItemClickListener run FilterTask with kind 1 using resolutionAdapter.
        activity.modeIndex = 1;
        activity.closeButton.setImageResource(R.drawable.reso_btn);
        activity.bgListView = (HorizontalListView)activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.resolutionAdapter);
        // Cleared here and set back to true by ScrollRestoreListener.
        activity.isBackgroundMode = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
