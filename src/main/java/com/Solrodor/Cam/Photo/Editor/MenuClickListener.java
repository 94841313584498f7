/*
 * Forwards a click to sortView's onMenuClick, and does nothing while sortView is still null.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.view.View;

class MenuClickListener
    implements View.OnClickListener
{
    final EditorActivity activity;

    MenuClickListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onClick(View view)
    {
        if(activity.sortView != null)
            activity.sortView.onMenuClick();
    }
}
