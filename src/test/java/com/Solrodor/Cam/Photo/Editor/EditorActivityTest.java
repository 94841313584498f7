/*
 * Exercises the editor under Robolectric, from picking a picture through each tab to saving,
 * setting the wallpaper, sharing and leaving. Most tests open it with bundled1.jpg by answering
 * its picker request. They then act through button clicks, touches dispatched to views and dialog
 * item clicks, and check the outcome by rendering views with draw and comparing pixels within the
 * tolerance of near. Written files are looked for in the folder ExternalFileStore uses, and
 * mountStorage marks external storage as mounted before each test.
 */
package com.Solrodor.Cam.Photo.Editor;

import static com.Solrodor.Cam.Photo.Editor.TestSupport.mediaStore;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.picture;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.draw;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.touch;
import static com.Solrodor.Cam.Photo.Editor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.Solrodor.Cam.Photo.Editor.customComponents.TileView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Jobs 7-18: the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	/**
	 * The package name under the external storage directory, the same folder ExternalFileStore
	 * builds.
	 */
	private File store;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		store = new File(Environment.getExternalStorageDirectory(), "com.Solrodor.Cam.Photo.Editor");
	}

	/** Starts the editor as the gallery button does and answers the picker with the picture. */
	private static EditorActivity open(String path, boolean onSdCard) {
		// Setup alone already starts the picker for a result. The test answers it with the path
		// and onSdCard flag a picker would return.
		final EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("mirror.ACTION_PICK", pick.intent.getAction());
		// Pops the next plain started activity too, so a later look at that list is not answered
		// by one from opening.
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("single_path", path).putExtra("single_isOnSdCard", onSdCard));
		// Waits either for the first tile or for the editor to give up and finish; the
		// undecodable-picture test relies on the second case.
		waitFor(() -> activity.isFinishing() || activity.mainLayout.getChildCount() > 0);
		return activity;
	}

	private static EditorActivity open() {
		return open("bundled1.jpg", false);
	}

	/** Taps the item at position in the item strip, scrolled into view, and waits for the render. */
	private static void tapItem(final EditorActivity activity, int position) {
		// Idles first so the strip has laid out its items and their bounds are current.
		shadowOf(Looper.getMainLooper()).idle();
		View item = activity.bgListView.getChildAt(position);
		// An item past the strip's right edge is scrolled so its left edge meets the strip's left.
		// HorizontalListView clamps that offset to the content width, so a last item may stop
		// short of the left edge yet still lies fully inside.
		if (item.getRight() > activity.bgListView.getWidth()) {
			activity.bgListView.scrollTo(item.getLeft());
			shadowOf(Looper.getMainLooper()).idle();
		}
		float x = (item.getLeft() + item.getRight()) / 2f;
		// A down then an up at one point is what the strip's GestureDetector reads as a single
		// tap, hit-tested against the items' horizontal bounds. The y only has to fall inside the
		// strip.
		touch(activity.bgListView, MotionEvent.ACTION_DOWN, x, 10);
		touch(activity.bgListView, MotionEvent.ACTION_UP, x, 10);
		// A hidden progress bar is taken as the end of the item's work.
		waitFor(() -> activity.progressBar.getVisibility() != View.VISIBLE);
	}

	private static boolean near(int a, int b) {
		// Sums the absolute channel differences and counts below 24 as one colour. For example
		// 0x808080 and 0x8a8580 give 10 + 5 + 0 = 15 and match.
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b)) < 24;
	}

	/** True when the right tile shows the left one mirrored left-right. */
	private static boolean mirrored(Bitmap left, Bitmap right) {
		// Samples every seventh row and fifth column, pairing column x of left with column
		// width-1-x of right. Both bitmaps must have the same size.
		for (int y = 0; y < left.getHeight(); y += 7)
			for (int x = 0; x < left.getWidth(); x += 5)
				if (!near(left.getPixel(x, y), right.getPixel(right.getWidth() - 1 - x, y)))
					return false;
		return true;
	}

	@Test
	public void openedPictureShowsInTheSingleTile() {
		EditorActivity activity = open();
		assertEquals(1, activity.mainLayout.getChildCount());
		assertTrue(activity.mainLayout.getChildAt(0) instanceof TileView);
		// The bundled picture decodes 480 pixels wide, and the tile's bottom-right pixel should be
		// near 0x87ceeb.
		assertEquals(480, activity.sourceBitmap.getWidth());
		Bitmap tile = draw(activity.mainLayout.getChildAt(0));
		assertTrue(near(Color.rgb(0x87, 0xce, 0xeb), tile.getPixel(tile.getWidth() - 1, tile.getHeight() - 1)));
	}

	@Test
	public void openedFileIsTurnedByItsExif() throws Exception {
		// A 40 x 30 file tagged with a quarter turn has to load as 30 x 40.
		File file = picture(store, "turned.jpg", 40, 30);
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		EditorActivity activity = open(file.getPath(), true);
		assertEquals(30, activity.sourceBitmap.getWidth());
		assertEquals(40, activity.sourceBitmap.getHeight());
		assertEquals(1, activity.mainLayout.getChildCount());
	}

	@Test
	public void undecodablePictureOrCancelledPickerClosesTheEditor() {
		// A path with no file can't be decoded, so the editor finishes and shows the load-error
		// toast. A fresh editor whose picker returns RESULT_CANCELED also finishes.
		EditorActivity activity = open(new File(store, "missing.jpg").getPath(), true);
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.loadImageError), ShadowToast.getTextOfLatestToast());

		activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraPhotoIsScannedAndShown() throws Exception {
		mediaStore();
		// The camera extra makes setup ask for an image capture instead of the picker.
		final EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
				new Intent().putExtra("camera", true)).setup().get();
		IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The capture result carries no data, so the photo is written where the editor reads it,
		// .savecamera.jpg in the store, before the result arrives. It is then scanned and shown
		// unturned, 40 wide.
		File photo = picture(store, ".savecamera.jpg", 40, 30);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		waitFor(() -> activity.mainLayout.getChildCount() > 0);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
		assertEquals(40, activity.sourceBitmap.getWidth());

		EditorActivity cancelled = Robolectric.buildActivity(EditorActivity.class,
				new Intent().putExtra("camera", true)).setup().get();
		shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void layoutItemsShowMirroredTiles() {
		EditorActivity activity = open();
		activity.modeButton.performClick();
		// The mode tab holds 18 layouts. Item 1 gives two tiles, the right one mirroring the left;
		// item 9 gives four tiles and item 16 gives sixteen.
		assertEquals(18, activity.bgListView.getAdapter().getCount());
		tapItem(activity, 1);
		assertEquals(2, activity.mainLayout.getChildCount());
		assertTrue(mirrored(draw(activity.mainLayout.getChildAt(0)), draw(activity.mainLayout.getChildAt(1))));
		tapItem(activity, 9);
		assertEquals(4, activity.mainLayout.getChildCount());
		tapItem(activity, 16);
		assertEquals(16, activity.mainLayout.getChildCount());
	}

	@Test
	public void draggingOneTileMovesThePictureInEveryTile() {
		EditorActivity activity = open();
		activity.modeButton.performClick();
		tapItem(activity, 1);
		View left = activity.mainLayout.getChildAt(0);
		Bitmap before = draw(left);
		// Dragging from x 80 to x 50 moves the picture 30 pixels left, so the pixel seen at x 100
		// before is seen at x 70 after. The right tile must still mirror the left, so the drag
		// reaches every tile.
		touch(left, MotionEvent.ACTION_DOWN, 80, 100);
		touch(left, MotionEvent.ACTION_MOVE, 50, 100);
		touch(left, MotionEvent.ACTION_UP, 50, 100);
		Bitmap after = draw(left);
		assertFalse(before.sameAs(after));
		assertTrue(near(before.getPixel(100, 150), after.getPixel(70, 150)));
		assertTrue(mirrored(after, draw(activity.mainLayout.getChildAt(1))));
	}

	@Test
	public void ratioItemsGiveACanvasOfThatRatioInsideTheContentArea() {
		EditorActivity activity = open();
		activity.resoButton.performClick();
		assertEquals(9, activity.bgListView.getAdapter().getCount());
		// Item 1 of the nine ratios gives a 4:3 canvas as wide as the screen; for example, 320
		// wide gives 240 high. The saved layout takes the same size.
		tapItem(activity, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.displayMetrics.widthPixels, activity.tileWidth);
		assertEquals(activity.tileWidth * 3 / 4, activity.tileHeight);
		assertEquals(activity.tileWidth, activity.saveLayout.getWidth());
		assertEquals(activity.tileHeight, activity.saveLayout.getHeight());

		// Item 8 gives a 1:2 canvas bounded by height: the content area's height less a 20 dp
		// margin, with half of that as the width.
		tapItem(activity, 8);
		shadowOf(Looper.getMainLooper()).idle();
		// The margin is rounded as dp conversions are; at density 1.5 it is (int) (30 + 0.5) = 30
		// pixels.
		int margin = (int) (20 * activity.displayMetrics.density + 0.5f);
		assertEquals(activity.containerLayout.getHeight() - margin, activity.tileHeight);
		assertEquals(activity.tileHeight / 2, activity.tileWidth);
		assertEquals(activity.tileHeight, activity.saveLayout.getHeight());
	}

	@Test
	public void effectRowsFilterTheTilesAndLayTextures() {
		EditorActivity activity = open();
		activity.effectButton.performClick();
		assertEquals(20 + 1 + 3, activity.bgListView.getAdapter().getCount());
		// Item 8 should leave a pixel with equal red and blue, and make copyBitmap, the picture
		// the tiles show, differ from sourceBitmap.
		tapItem(activity, 8);
		int pixel = draw(activity.mainLayout.getChildAt(0)).getPixel(100, 100);
		assertEquals(Color.red(pixel), Color.blue(pixel));
		assertFalse(activity.copyBitmap.sameAs(activity.sourceBitmap));

		// Item 0 restores the unfiltered picture and gives the sticker layer a transparent
		// background (colour 0). Item 22 lays texture2 there without touching the picture.
		tapItem(activity, 0);
		assertTrue(activity.copyBitmap.sameAs(activity.sourceBitmap));
		assertEquals(0, ((ColorDrawable) activity.sortView.getBackground()).getColor());

		tapItem(activity, 22);
		assertEquals(R.drawable.texture2, shadowOf(activity.sortView.getBackground()).getCreatedFromResId());
		assertTrue(activity.copyBitmap.sameAs(activity.sourceBitmap));
	}

	@Test
	public void stickersAreAddedDraggedAndRemoved() {
		EditorActivity activity = open();
		activity.pinsButton.performClick();
		assertEquals(3, activity.bgListView.getAdapter().getCount());
		// The pins tab lists three stickers. Tapping one adds it selected in the middle of the
		// layer, so the remove button takes its selected icon and the layer's centre shows the
		// pin's colour.
		tapItem(activity, 0);
		assertEquals(R.drawable.remove_btnsel, shadowOf(activity.removeButton.getDrawable()).getCreatedFromResId());
		int cx = activity.sortView.getWidth() / 2, cy = activity.sortView.getHeight() / 2;
		int pin = 0xffe74c3c;
		assertTrue(near(pin, draw(activity.sortView).getPixel(cx, cy)));

		// A drag 60 pixels right moves the sticker by that delta. The old centre turns transparent
		// only when the sticker is narrower than about 120 pixels.
		touch(activity.sortView, MotionEvent.ACTION_DOWN, cx, cy);
		touch(activity.sortView, MotionEvent.ACTION_MOVE, cx + 60, cy);
		touch(activity.sortView, MotionEvent.ACTION_UP, cx + 60, cy);
		Bitmap moved = draw(activity.sortView);
		assertTrue(near(pin, moved.getPixel(cx + 60, cy)));
		assertEquals(0, moved.getPixel(cx, cy));

		// A touch at (2, 2) hits no sticker and clears the selection. Touching the moved sticker
		// selects it again, and remove then deletes it and turns the icon back.
		touch(activity.sortView, MotionEvent.ACTION_DOWN, 2, 2);
		assertEquals(R.drawable.remove_btn, shadowOf(activity.removeButton.getDrawable()).getCreatedFromResId());
		touch(activity.sortView, MotionEvent.ACTION_DOWN, cx + 60, cy);
		assertEquals(R.drawable.remove_btnsel, shadowOf(activity.removeButton.getDrawable()).getCreatedFromResId());
		activity.removeButton.performClick();
		assertEquals(R.drawable.remove_btn, shadowOf(activity.removeButton.getDrawable()).getCreatedFromResId());
		assertEquals(0, draw(activity.sortView).getPixel(cx + 60, cy));
	}

	@Test
	public void closingATabRestoresTheMainBar() {
		EditorActivity activity = open();
		// The bar's scroll is set before the tab opens and changed while it is open. Closing must
		// bring back 30, the value at opening, along with save, share and background mode.
		activity.scrollView.scrollTo(30, 0);
		activity.pinsButton.performClick();
		assertEquals(View.GONE, activity.saveButton.getVisibility());
		activity.scrollView.scrollTo(0, 0);
		activity.closeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, activity.scrollView.getScrollX());
		assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
		assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
		assertTrue(activity.isBackgroundMode);
	}

	private static AlertDialog choose(View button, int item) {
		// Opens the button's list dialog, clicks the item at that index and returns the dialog for
		// further checks.
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	@Test
	public void saveWritesTheCanvasAndTellsTheScanner() {
		EditorActivity activity = open();
		// Save item 0 writes a canvas-sized JPEG, named only by digits, into the store, scans it
		// and shows the saved toast. Once saved, back finishes without asking.
		choose(activity.saveButton, 0);
		File[] saved = store.listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(activity.tileWidth, jpeg.getWidth());
		assertEquals(activity.tileHeight, jpeg.getHeight());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertEquals(activity.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wallpaperIsSetFromTheCropScreensPicture() throws Exception {
		EditorActivity activity = open();
		choose(activity.saveButton, 1);
		// Wallpaper item 1 asks for the crop screen with request code 555, passing the canvas file
		// as data and an output URI.
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(555, crop.requestCode);
		Uri output = crop.intent.getParcelableExtra("output");
		// The test plays the crop screen by copying the input file to the output and answering
		// with a data extra. The editor then sets the system wallpaper.
		FileInputStream in = new FileInputStream(crop.intent.getData().getPath());
		FileOutputStream out = new FileOutputStream(output.getPath());
		in.transferTo(out);
		in.close();
		out.close();
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", true));
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(activity.getString(R.string.wallpaperSuccessfullySet), ShadowToast.getTextOfLatestToast());

		// A cancelled crop screen leaves the editor open.
		choose(activity.saveButton, 1);
		crop = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutACropScreenTheCanvasBecomesTheWallpaper() {
		EditorActivity activity = open();
		// With checkActivities(true), Robolectric throws when no activity resolves an intent, so
		// the crop request fails. The canvas is then expected to become the wallpaper at screen
		// size.
		shadowOf(activity.getApplication()).checkActivities(true);
		choose(activity.saveButton, 1);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(activity.displayMetrics.widthPixels, wallpaper.getWidth());
		assertEquals(activity.displayMetrics.heightPixels, wallpaper.getHeight());
	}

	@Test
	public void shareSendsThePictureToTheInstalledAppAndDeletesItOnReturn() {
		EditorActivity activity = open();
		// Installs a package and a matching ACTION_SEND target for image/jpeg, so the first share
		// item has an app.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = facebook.packageName;
		target.activityInfo.name = "com.facebook.ShareActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), target);

		// Sharing writes .share.jpg and starts a chooser with request code 100. Its inner intent
		// is pinned to that package and streams the file's URI. The file is deleted when that
		// request returns.
		choose(activity.shareButton, 0);
		File shared = new File(store, ".share.jpg");
		assertTrue(shared.exists());
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(facebook.packageName, send.getPackage());
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertFalse(shared.exists());
	}

	@Test
	public void shareToAMissingAppSaysItIsNotInstalled() {
		EditorActivity activity = open();
		// Item 2 names an app that was never installed: the chooser closes, a message dialog says
		// so and no share file is written.
		AlertDialog chooser = choose(activity.shareButton, 2);
		assertFalse(chooser.isShowing());
		assertEquals(activity.getString(R.string.instagram_not_installed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(new File(store, ".share.jpg").exists());
	}

	@Test
	public void backAsksBeforeLeavingAndLeavesATabForTheMainBar() {
		EditorActivity activity = open();
		activity.modeButton.performClick();
		// With a tab open, the first back only returns to the main bar.
		activity.onBackPressed();
		assertTrue(activity.isBackgroundMode);
		assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
		assertFalse(activity.isFinishing());

		// The second back asks the exit question. Negative keeps the editor and positive finishes
		// it; idling lets each click's posted work run.
		activity.onBackPressed();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exitDialog), shadowOf(question).getMessage().toString());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsGoThroughTheStandInAndNeverShow() {
		EditorActivity activity = open();
		// Five clicks on the mode button; afterwards no activity may have started and the ad view
		// must have zero height.
		for (int i = 0; i < 5; i++)
			activity.modeButton.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, activity.adView.getHeight());
	}
}
