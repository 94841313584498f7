/*
 * Opens the effect list: saves the tab bar scroll, sets modeIndex to 3, binds effectAdapter to the
 * shared horizontal list and shows its container in place of save and share.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;

class EffectTabListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    EffectTabListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        activity.tabScrollX = activity.scrollView.getScrollX();
        // Mode 3 makes ItemClickListener run FilterTask with kind 2 and may set a texture
        // background.
        activity.modeIndex = 3;
        activity.closeButton.setImageResource(R.drawable.effect_btn);
        activity.bgListView = (HorizontalListView)activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.effectAdapter);
        activity.isBackgroundMode = false;
        // Hides save and share while the list is open.
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
    }
}
