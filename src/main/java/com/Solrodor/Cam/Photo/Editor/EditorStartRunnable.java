/*
 * When run, selects the first item of the editor's background list view and does nothing else.
 */
package com.Solrodor.Cam.Photo.Editor;

class EditorStartRunnable implements Runnable
{
	final EditorActivity activity;

    EditorStartRunnable(EditorActivity editoractivity)
    {
        activity = editoractivity;
    }

    public void run()
    {
        activity.bgListView.selectItem(0);
    }
}
