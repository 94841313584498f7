package com.Solrodor.Cam.Photo.Editor.model;

import java.util.ArrayList;

/**
 * One mirror layout: the tiles that together fill the canvas.
 */
public class TileGroup {
	private int id;
	/**
	 * Kept in the order added. getTiles returns this list itself, not a copy.
	 */
	private final ArrayList<Tile> tiles = new ArrayList<Tile>();

	public void setId(int id) {
		this.id = id;
	}

	public void addTile(Tile tile) {
		tiles.add(tile);
	}

	public ArrayList<Tile> getTiles() {
		return tiles;
	}
}
