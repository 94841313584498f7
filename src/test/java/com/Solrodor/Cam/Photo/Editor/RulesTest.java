/*
 * Tests the building blocks directly, outside the screens. TileView is tested by drawing tiles and
 * reading pixels, and a listener records the x position a drag starts at. FilterTask is run on an
 * editor whose source picture is swapped in. BitmapDecoder is given sizes just either side of a
 * sampling step. HorizontalListView is fed finger moves and scrolls, then re-laid out so the
 * children's positions can be read.
 */
package com.Solrodor.Cam.Photo.Editor;

import static com.Solrodor.Cam.Photo.Editor.TestSupport.draw;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.Solrodor.Cam.Photo.Editor.adapter.ResourceAdapter;
import com.Solrodor.Cam.Photo.Editor.customComponents.HorizontalListView;
import com.Solrodor.Cam.Photo.Editor.customComponents.TileListener;
import com.Solrodor.Cam.Photo.Editor.customComponents.TileView;
import com.Solrodor.Cam.Photo.Editor.util.BitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The rules the jobs rest on: tile kinds and drags, every filter row, sampling, the strip's scroll. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * A one-element array, so the anonymous listener can store the x of the last drag start.
	 */
	private final float[] reported = new float[1];
	private final TileListener listener = new TileListener() {
		public void onTileDragStarted(int viewId, float x, float y) {
			reported[0] = x;
		}

		public void onTileDragUpdated(int viewId, float x, float y) {
		}

		public void onTileReleased(int viewId) {
		}
	};

	/**
	 * Uses size for both the width and the height, and lays the view out at that size so that
	 * draw() has real dimensions.
	 */
	private TileView tile(Bitmap bitmap, int kind, int size) {
		TileView view = new TileView(context, listener, kind);
		view.setBitmap(bitmap, size, size, true);
		view.layout(0, 0, size, size);
		return view;
	}

	@Test
	public void eachTileKindShowsThePictureTurnedItsWay() {
		Bitmap quadrants = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 20; x++)
				quadrants.setPixel(x, y, colours[(y / 10) * 2 + x / 10]);
		// The pixel expected at (2, 2) for each kind: kind 0 shows the top-left quadrant, kind 1
		// the top-right, kind 2 the bottom-left, and kinds 3 and 4 the bottom-right.
		int[] topLeft = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.YELLOW };
		for (int kind = 0; kind < 5; kind++)
			assertEquals("kind " + kind, topLeft[kind], draw(tile(quadrants, kind, 20)).getPixel(2, 2));
	}

	@Test
	public void aDraggedPictureStillCoversTheTileAndMirroredTilesReportMirroredPoints() {
		Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.RED);
		for (int y = 0; y < 20; y++)
			for (int x = 20; x < 40; x++)
				halves.setPixel(x, y, Color.BLUE);
		// A 40x20 picture (red left half, blue right half) in a 20x20 tile, so only one half fits
		// at a time.
		TileView view = tile(halves, 0, 20);
		view.startDrag(0, 0);
		// A drag of 500 px is far past the picture's edge. Red at both tile edges shows the offset
		// stops where the left half exactly fills the tile.
		view.updateDrag(500, 0);
		Bitmap right = draw(view);
		assertEquals(Color.RED, right.getPixel(0, 10));
		assertEquals(Color.RED, right.getPixel(19, 10));
		view.updateDrag(-500, 0);
		Bitmap left = draw(view);
		// The opposite overshoot stops with the right half exactly filling the tile.
		assertEquals(Color.BLUE, left.getPixel(0, 10));
		assertEquals(Color.BLUE, left.getPixel(19, 10));

		touch(tile(halves, 1, 20), MotionEvent.ACTION_DOWN, 5, 5);
		// On a kind 1 tile, a touch at x = 5 is reported as 20 - 5 = 15, mirrored across the
		// tile's width.
		assertEquals(15f, reported[0], 0.01f);
	}

	@Test
	public void everyFilterRowChangesThePicture() {
		EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
		Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 200; x++)
				source.setPixel(x, y, Color.rgb(x, y, (x * y) % 256));
		activity.sourceBitmap = source;
		FilterTask task = new FilterTask(activity);
		for (int row = 1; row <= 20; row++) {
			// Each of the 20 rows must return 2, keep the 200 px width and leave a copy that
			// differs from the source.
			assertEquals(2, task.applyFilter(2, row).intValue());
			assertEquals(200, activity.copyBitmap.getWidth());
			assertFalse("row " + row, activity.copyBitmap.sameAs(source));
		}
	}

	@Test
	public void decodingSamplesByTheLargestPowerOfTwoThatKeepsTheSize() throws Exception {
		File file = new File(context.getCacheDir(), "big.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Sampling by 4 gives 100x75, which still meets 100x75, so 4 is chosen.
		assertEquals(100, BitmapDecoder.decodeSampled(file.getPath(), 100, 75).getWidth());
		// A height of 76 rules out 4 (75 < 76), so sampling drops to 2 and the width is 200.
		assertEquals(200, BitmapDecoder.decodeSampled(file.getPath(), 100, 76).getWidth());
		// Halving would give a width of 200, below 201, so the picture is decoded at full size.
		assertEquals(400, BitmapDecoder.decodeSampled(file.getPath(), 201, 10).getWidth());
	}

	private static void lay(HorizontalListView strip) {
		// A measure spec of 0 is UNSPECIFIED. The layout then fixes the strip at a 200x60 window,
		// and children are placed again on each call.
		strip.measure(0, 0);
		strip.layout(0, 0, 200, 60);
	}

	@Test
	public void theStripScrollsUnderAFingerAndStopsAtItsEnd() {
		HorizontalListView strip = new HorizontalListView(context, null);
		strip.setAdapter(new ResourceAdapter(context, 0));
		lay(strip);
		int itemWidth = strip.getChildAt(0).getWidth();
		touch(strip, MotionEvent.ACTION_DOWN, 150, 20);
		touch(strip, MotionEvent.ACTION_MOVE, 100, 20);
		// The finger moves 100 px left in total, so after relayout the first child starts at -100.
		touch(strip, MotionEvent.ACTION_MOVE, 50, 20);
		lay(strip);
		assertEquals(-100, strip.getChildAt(0).getLeft());
		// Scrolls far past the end to check that the scroll is clamped.
		strip.scrollTo(100000);
		lay(strip);
		assertEquals(200, strip.getChildAt(17).getRight());
		// At the end, the eighteenth child's right edge meets the strip's 200 px edge, so the
		// scroll is 18 item widths less the 200 px window.
		assertEquals(18 * itemWidth - 200, -strip.getChildAt(0).getLeft());
	}
}
