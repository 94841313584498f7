package com.Solrodor.Cam.Photo.Editor;

/**
 * Scrolls the tab bar back to the offset saved when a tab opened.
 */
class ScrollRunnable implements Runnable{

	final EditorActivity activity;

	ScrollRunnable(EditorActivity editoractivity) {
		activity = editoractivity;
	}

@Override
	public void run() {
		activity.scrollView.scrollTo(activity.tabScrollX, 0);
	}

}
