package com.Solrodor.Cam.Photo.Editor;

/**
 * Scrolls horizontally to the selected tile's offset.
 */
class ScrollRunnable implements Runnable{

	final EditorActivity activity;

	ScrollRunnable(EditorActivity editoractivity) {
		super();
		activity = editoractivity;
	}

@Override
	public void run() {
		activity.scrollView.scrollTo(activity.selectedTile, 0);
	}

}
