package com.Solrodor.Cam.Photo.Editor.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer over the tiles. A finger drags the sticker under it and selects it; a touch
 * on no sticker clears the selection. Its background carries the texture of the effects tab.
 */
public class PhotoSortrView extends View {
	/**
	 * Drawing order: later stickers draw over earlier ones and win a touch.
	 */
	private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	private final Paint frame = new Paint();
	private List<Integer> items = new ArrayList<Integer>();
	private SortListener listener;
	private Sticker selected;
	private float lastX, lastY;

	private static class Sticker {
		Bitmap bitmap;
		float x, y;

		boolean contains(float px, float py) {
			return px >= x && px < x + bitmap.getWidth() && py >= y && py < y + bitmap.getHeight();
		}
	}

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		frame.setStyle(Paint.Style.STROKE);
		frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		frame.setColor(Color.WHITE);
	}

	public void setListener(SortListener listener) {
		this.listener = listener;
	}

	/** The drawable ids of the stickers the layer starts with. */
	public void setItems(List<Integer> items) {
		this.items = items;
	}

	/** Shows the stickers of setItems, none selected. */
	public void refresh() {
		// Adds to the stickers already shown and clears none, so each call adds the whole list
		// again.
		for (Integer id : items)
			addSticker(id, false);
	}

	/** Adds the drawable as a sticker in the middle of the layer. */
	public void addSticker(int drawableId, boolean select) {
		Sticker sticker = new Sticker();
		sticker.bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
		// Centred on the layer's size at the time of the call.
		sticker.x = (getWidth() - sticker.bitmap.getWidth()) / 2f;
		sticker.y = (getHeight() - sticker.bitmap.getHeight()) / 2f;
		stickers.add(sticker);
		if (select)
			select(sticker);
		invalidate();
	}

	private void select(Sticker sticker) {
		selected = sticker;
		// Called on every select, even when the state does not change: -1 with a sticker, 0
		// without.
		if (listener != null)
			listener.onRemoveStateChanged(sticker == null ? 0 : -1);
		invalidate();
	}

	/** The remove button: removes the selected sticker. */
	public void onMenuClick() {
		if (selected == null)
			return;
		stickers.remove(selected);
		// The bitmap is recycled while the sticker is already out of the list, and the selection
		// is cleared next, so nothing draws it again.
		selected.bitmap.recycle();
		select(null);
	}

	/** Clears the selection, so that no selection frame shows in the saved picture. */
	public void prepareForSave() {
		select(null);
	}

	/** Clears the selection before the picture is shared. */
	public void reset() {
		prepareForSave();
	}

	/**
	 * Frees every sticker bitmap and leaves the layer empty, with no selection.
	 */
	public void recycle() {
		for (Sticker sticker : stickers)
			sticker.bitmap.recycle();
		stickers.clear();
		selected = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Sticker touched = null;
			// The loop keeps the last match, which is the sticker drawn on top.
			for (Sticker sticker : stickers) {
				if (sticker.contains(x, y))
					touched = sticker;
			}
			select(touched);
			// Returning false on a down with no sticker lets the touch fall to the views below.
			// This view then gets no more events of that gesture.
			if (touched == null)
				return false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected != null) {
				selected.x += x - lastX;
				selected.y += y - lastY;
				invalidate();
			}
			break;
		}
		// The point is kept on every event, so each move adds only the step since the event before
		// it.
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Sticker sticker : stickers) {
			canvas.drawBitmap(sticker.bitmap, sticker.x, sticker.y, null);
			if (sticker == selected)
				canvas.drawRect(sticker.x, sticker.y, sticker.x + sticker.bitmap.getWidth(),
						sticker.y + sticker.bitmap.getHeight(), frame);
		}
	}
}
