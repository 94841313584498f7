package com.Solrodor.Cam.Photo.Editor.model;

import android.widget.RelativeLayout;

/**
 * One tile of a mirror layout: its view id, its kind (how TileView shows the picture) and its
 * place in the layout.
 */
public class Tile {
	private int id;
	/**
	 * Read by TileView: 0 plain, 1 left-right, 2 top-bottom, 3 both, 4 half turn.
	 */
	private int kind;
	/**
	 * The tile's place in the layout's RelativeLayout.
	 */
	private RelativeLayout.LayoutParams params;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public RelativeLayout.LayoutParams getParams() {
		return params;
	}

	public void setParams(RelativeLayout.LayoutParams params) {
		this.params = params;
	}
}
