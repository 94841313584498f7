package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;

class StickerTabListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    StickerTabListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        activity.tabScrollX = activity.scrollView.getScrollX();
        // Mode 2 makes ItemClickListener add stickers named pin(i+1).
        activity.modeIndex = 2;
        activity.closeButton.setImageResource(R.drawable.sticker_btn);
        activity.bgListView = (HorizontalListView)activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.stickerAdapter);
        activity.isBackgroundMode = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        // Unlike the effect tab, opening this tab counts toward the interstitial action total.
        activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
