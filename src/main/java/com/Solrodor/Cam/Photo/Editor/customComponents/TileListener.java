package com.Solrodor.Cam.Photo.Editor.customComponents;

/**
 * Hears a finger on a tile. The points are in the tile's picture, before its mirroring, so every
 * tile of a layout can follow them.
 */
public interface TileListener {

	/**
	 * viewId is the touched tile's getId(); x and y are unflipped picture points.
	 */
	void onTileDragStarted(int viewId, float x, float y);

	void onTileDragUpdated(int viewId, float x, float y);

	void onTileReleased(int viewId);
}
