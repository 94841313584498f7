package com.Solrodor.Cam.Photo.Editor.customComponents;

/**
 * Hears the sticker layer's selection: -1 while a sticker is selected, 0 when none is.
 */
public interface SortListener {

	/**
	 * Called on every selection change, even when the state stays the same.
	 */
	void onRemoveStateChanged(int state);
}
