/*
 * Drives the picker under Robolectric. Each test starts it with a pick action, waits for the grid
 * to hold the expected number of cells, taps cells through performItemClick and reads the result
 * intent. The grid also counts the two bundled pictures, so each expected cell count is two more
 * than the device pictures it shows.
 */
package com.Solrodor.Cam.Photo.Editor;

import static com.Solrodor.Cam.Photo.Editor.TestSupport.mediaStore;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.picture;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.touch;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 5 and 6: the picker. */
@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

	/**
	 * Blocks until the grid has exactly expected cells, because the listing is done by
	 * LoadGalleryThread rather than during setup.
	 */
	private static CustomGalleryActivity open(String action, int expected) {
		final CustomGalleryActivity activity = Robolectric
				.buildActivity(CustomGalleryActivity.class, new Intent(action)).setup().get();
		waitFor(() -> activity.gridView.getChildCount() == expected);
		return activity;
	}

	private static void tap(CustomGalleryActivity activity, int position) {
		activity.gridView.performItemClick(activity.gridView.getChildAt(position), position, position);
	}

	@Test
	public void singlePickShowsBundledAndDevicePicturesAndReturnsTheTappedOne() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		String shown = picture(dir, "a.jpg", 50, 40).getPath();
		// The dot-folder picture is registered too, yet the grid should leave it out: the four
		// cells are the two bundled pictures plus a.jpg and c.jpg.
		String hidden = picture(new File(dir, ".hidden"), "b.jpg", 40, 30).getPath();
		String tall = picture(dir, "c.jpg", 30, 60).getPath();
		mediaStore(tall, hidden, shown);
		CustomGalleryActivity activity = open("mirror.ACTION_PICK", 4);
		assertEquals(View.GONE, activity.noMediaImage.getVisibility());
		// Bundled pictures come first, bundled2 before bundled1. The device pictures follow in the
		// reverse of the order passed to mediaStore.
		assertEquals("bundled2.jpg", activity.galleryAdapter.getEntry(0).path);
		assertEquals("bundled1.jpg", activity.galleryAdapter.getEntry(1).path);
		assertEquals(shown, activity.galleryAdapter.getEntry(2).path);
		assertEquals(tall, activity.galleryAdapter.getEntry(3).path);

		// Every cell has one height whatever its picture's size, and the second row starts below the first.
		waitFor(() -> {
			// Polls until ImageLoader has no load pending for any cell's image view, so the
			// heights are read after every picture is set.
			for (int i = 0; i < 4; i++)
				if (ImageLoader.getInstance().getLoadingUriForView(
						(ImageView) activity.gridView.getChildAt(i).findViewById(R.id.imgQueue)) != null)
					return false;
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
		int height = activity.gridView.getChildAt(0).getHeight();
		assertTrue(height > 0);
		for (int i = 1; i < 4; i++)
			assertEquals(height, activity.gridView.getChildAt(i).getHeight());
		assertTrue(activity.gridView.getChildAt(3).getTop() >= activity.gridView.getChildAt(2).getBottom());

		// Cell 2 is a.jpg. A single pick finishes at once with its path and onSdCard true.
		tap(activity, 2);
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(shown, result.getStringExtra("single_path"));
		assertTrue(result.getBooleanExtra("single_isOnSdCard", false));
	}

	@Test
	public void singlePickOfABundledPictureSaysItIsNotOnTheCard() {
		// With no device pictures only the two bundled cells appear. Cell 1 is bundled1.jpg,
		// flagged as not on the card.
		CustomGalleryActivity activity = open("mirror.ACTION_PICK", 2);
		tap(activity, 1);
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("bundled1.jpg", result.getStringExtra("single_path"));
		assertFalse(result.getBooleanExtra("single_isOnSdCard", true));
		// The loader thread ends once it has handed the load on.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof LoadGalleryThread));
	}

	@Test
	public void withoutAnActionThePickerJustFinishes() {
		// With no action on the intent, setup alone leaves the picker finishing.
		CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class).setup().get();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void multiPickMarksAtMostSixAndReturnsThem() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		String[] paths = new String[5];
		for (int i = 0; i < paths.length; i++)
			paths[i] = picture(dir, i + ".jpg", 20, 20).getPath();
		mediaStore(paths);
		CustomGalleryActivity activity = open("mirror.ACTION_MULTIPLE_PICK", 7);

		// The next button reacts to a raw ACTION_UP. With nothing marked (seven cells: five files
		// plus two bundled), it only shows the minimum-count toast.
		touch(activity.nextButton, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(activity.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Tapping all seven cells marks cells 0 to 5. The seventh tap is refused with the
		// maximum-count toast, so cell 6 stays unmarked.
		for (int i = 0; i < 7; i++)
			tap(activity, i);
		assertEquals(activity.getString(R.string.max_photo_alert), ShadowToast.getTextOfLatestToast());
		assertEquals(6, activity.galleryAdapter.getSelectedCount());
		assertTrue(activity.gridView.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());
		assertFalse(activity.gridView.getChildAt(6).findViewById(R.id.imgQueueMultiSelected).isSelected());
		tap(activity, 0);
		assertFalse(activity.gridView.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());

		touch(activity.nextButton, MotionEvent.ACTION_UP, 1, 1);
		Intent result = shadowOf(activity).getResultIntent();
		// After cell 0 is unmarked, cells 1 to 5 remain: bundled1.jpg, then paths[4] down to
		// paths[1] in reverse registration order. Only the bundled one is flagged off the card.
		assertArrayEquals(new String[] { "bundled1.jpg", paths[4], paths[3], paths[2], paths[1] },
				result.getStringArrayExtra("all_path"));
		assertArrayEquals(new boolean[] { false, true, true, true, true }, result.getBooleanArrayExtra("all_bolean"));
	}
}
