package com.Solrodor.Cam.Photo.Editor.model;

/**
 * One picture of the picker grid. onSdCard is false only for the pictures bundled in assets.
 */
public class GalleryImage {
	/**
	 * A file path when onSdCard is true, otherwise an asset name.
	 */
	public String path;
	public boolean onSdCard = true;
	public boolean selected;
}
