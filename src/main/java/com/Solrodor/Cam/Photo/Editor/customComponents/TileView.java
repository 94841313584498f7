package com.Solrodor.Cam.Photo.Editor.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One tile of a mirror layout. It shows the picture scaled to cover the tile, as its kind says: 0
 * as it is, 1 mirrored left-right, 2 mirrored top-bottom, 3 both, 4 turned half a turn. The
 * picture's place is kept before the mirroring, so tiles that share it meet at matching seams.
 */
public class TileView extends View {
	private final TileListener listener;
	private final int kind;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;
	private float width, height, scaledWidth, scaledHeight;
	private float left, top, lastX, lastY;

	public TileView(Context context, TileListener listener, int kind) {
		super(context);
		this.listener = listener;
		this.kind = kind;
	}

	/**
	 * Shows the bitmap covering width x height, centred when reset and otherwise where it was
	 * dragged.
	 */
	public void setBitmap(Bitmap bitmap, int width, int height, boolean reset) {
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
		// The larger ratio makes the picture cover both sides. Example: 400x200 into 300x300
		// scales by 1.5 to 600x300, and reset puts left at -150.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		scaledWidth = bitmap.getWidth() * scale;
		scaledHeight = bitmap.getHeight() * scale;
		if (reset) {
			left = (width - scaledWidth) / 2;
			top = (height - scaledHeight) / 2;
		}
		// Clamps a kept place to the new size, so the picture still covers the tile.
		moveBy(0, 0);
	}

	public void startDrag(float x, float y) {
		lastX = x;
		lastY = y;
	}

	public void updateDrag(float x, float y) {
		moveBy(x - lastX, y - lastY);
		startDrag(x, y);
	}

	private void moveBy(float dx, float dy) {
		// left stays between width minus scaledWidth and 0, so no gap opens at either edge; top
		// works the same way.
		left = Math.min(0, Math.max(width - scaledWidth, left + dx));
		top = Math.min(0, Math.max(height - scaledHeight, top + dy));
		invalidate();
	}

	private boolean flipsX() {
		return kind == 1 || kind == 3 || kind == 4;
	}

	private boolean flipsY() {
		return kind == 2 || kind == 3 || kind == 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch is turned back into unmirrored picture points. A drag on a mirrored tile then
		// moves the shared place the same way in every tile.
		float x = flipsX() ? width - event.getX() : event.getX();
		float y = flipsY() ? height - event.getY() : event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startDrag(x, y);
			// The tile moves itself first, then tells the listener, which passes the point to the
			// other tiles.
			listener.onTileDragStarted(getId(), x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			updateDrag(x, y);
			listener.onTileDragUpdated(getId(), x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			listener.onTileReleased(getId());
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A recycled bitmap cannot be drawn, so the tile draws nothing.
		if (bitmap == null || bitmap.isRecycled())
			return;
		canvas.save();
		// Flips about the tile's centre. Flipping both axes is the half turn of kind 4.
		canvas.scale(flipsX() ? -1 : 1, flipsY() ? -1 : 1, width / 2, height / 2);
		canvas.drawBitmap(bitmap, null, new RectF(left, top, left + scaledWidth, top + scaledHeight), paint);
		canvas.restore();
	}
}
