/*
 * Checks the home screen through MainActivity's public fields under Robolectric. Most tests go
 * through start(), because the title and buttons are only laid out once the window gains focus and
 * the main looper is drained. Clicks are simulated as down/up touch pairs. Started activities are
 * read back from the shadow, and warnings from the latest AlertDialog. Storage state and the
 * camera feature are set on the shadows before each tap.
 */
package com.Solrodor.Cam.Photo.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 1-4: the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds the activity, then gives it focus and idles the looper, so that every test sees the
	 * layout that runs on focus.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * A down and then an up at (5, 5), 10 ms apart and inside the view, which dispatches as a
	 * click.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void homeShowsTitleAndButtonsLaidOutOnFocus() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before focus the layout has not run, so the gallery button is still hidden.
		assertEquals(View.INVISIBLE, activity.galleryButton.getVisibility());
		activity.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// The title keeps a 720:920 shape at full screen width: a 720 px screen gives 920 px and a
		// 360 px screen gives 460 px.
		int title = (int) (width / 720f * 920f);
		assertEquals(View.VISIBLE, activity.titleImage.getVisibility());
		assertEquals(View.VISIBLE, activity.cameraButton.getVisibility());
		assertEquals(title, activity.titleImage.getLayoutParams().height);
		RelativeLayout.LayoutParams row = (RelativeLayout.LayoutParams) activity.bottomContainer.getLayoutParams();
		// Centres the button row in the space below the title. For example, height 1280, title 920
		// and a 100 px button give (1280 - 920) / 2 - 50 = 130.
		int margin = (height - title) / 2 - activity.galleryButton.getHeight() / 2;
		// A negative margin is clamped to zero, and the row stays pinned to the parent's bottom.
		assertEquals(Math.max(0, margin), row.bottomMargin);
		assertEquals(RelativeLayout.TRUE, row.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	/**
	 * On a 320x400 dp screen the title is 320 * 920 / 720 ≈ 409 dp tall, taller than the screen,
	 * so the margin formula goes negative.
	 */
	@Test
	@Config(qualifiers = "w320dp-h400dp")
	public void aTitleTallerThanTheScreenLeavesTheButtonRowWithoutMargin() {
		MainActivity activity = start();
		assertEquals(0, ((RelativeLayout.LayoutParams) activity.bottomContainer.getLayoutParams()).bottomMargin);
	}

	@Test
	public void galleryButtonShowsPressedImageThenOpensEditorWithoutCamera() {
		// With mounted storage, the gallery path reaches the editor instead of the storage
		// warning.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = start();
		activity.galleryButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// While the finger is down, the button shows the pressed image; the shadow reports which
		// resource the drawable came from.
		assertEquals(R.drawable.gallery_btnsel, shadowOf(activity.galleryButton.getDrawable()).getCreatedFromResId());
		activity.galleryButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(R.drawable.gallery_btn, shadowOf(activity.galleryButton.getDrawable()).getCreatedFromResId());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
		// The default is true, so the test fails unless the editor is started with camera
		// explicitly false.
		assertFalse(started.getBooleanExtra("camera", true));
	}

	@Test
	public void galleryButtonWithoutStorageShowsTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity activity = start();
		tap(activity.galleryButton);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// The message is the string resource with the raw storage state appended.
		assertEquals(activity.getString(R.string.external_storage_message) + Environment.MEDIA_REMOVED,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cameraButtonOpensEditorWithCameraOrWarnsWithout() {
		MainActivity activity = start();
		// Both halves of this test reuse one activity and only flip the camera feature between
		// taps.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		tap(activity.cameraButton);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
		// The default is false, so this passes only if camera is set to true.
		assertTrue(started.getBooleanExtra("camera", false));

		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
		tap(activity.cameraButton);
		// Null means the tap started nothing; only the dialog shows.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.noCamera),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backLeavesHome() {
		MainActivity activity = start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
