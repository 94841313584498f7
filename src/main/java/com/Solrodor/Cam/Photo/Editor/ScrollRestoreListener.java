/*
 * Switches back to the editor with isBackgroundMode true and counts an interstitial action.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

class ScrollRestoreListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    ScrollRestoreListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        activity.isBackgroundMode = true;
        activity.showEditor();
        // The scroll is queued on the scroll view instead of run here, so it happens after this
        // handler returns.
        activity.scrollView.post(new ScrollRestoreRunnable(this));
        activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
