package com.Solrodor.Cam.Photo.Editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's background work, touches, pictures on disk. */
final class TestSupport {

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) {
		// Gives the background work 20 s before the test fails.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs main-thread callbacks, such as results posted by background work, before
			// checking.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				// Lets background threads progress; main-thread work only runs at the next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What the view shows, drawn into a bitmap of its size. */
	static Bitmap draw(View view) {
		// Throws if the view has not been laid out, since a zero width or height is rejected.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void touch(View view, int action, float x, float y) {
		// Every event gets time 0, so a gesture made with this has no duration.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A JPEG file of w x h: red on the left half, blue on the right. */
	static File picture(File dir, String name, int w, int h) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		for (int y = 0; y < h; y++)
			for (int x = w / 2; x < w; x++)
				bitmap.setPixel(x, y, Color.BLUE);
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// JPEG is lossy, so colours come back close to red and blue, not exact, and blur at the
		// seam.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	/**
	 * Serves MediaStore's picture rows (DATA, _ID) for the given paths, in their order, and its
	 * file scan.
	 */
	static void mediaStore(final String... paths) {
		ContentProvider provider = new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// Ignores uri, selection and order: every query gets all paths. Values go in
				// projection order, so the projection must be exactly DATA then _ID; another
				// column count makes addRow throw.
				MatrixCursor cursor = new MatrixCursor(projection);
				for (int i = 0; i < paths.length; i++)
					cursor.addRow(new Object[] { paths[i], i + 1 });
				return cursor;
			}

			/** The scan that Android runs on a camera intent's file:// output. */
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				// Always gives image 1, whatever file was scanned.
				out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
				return out;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		provider.attachInfo(RuntimeEnvironment.getApplication(), info);
		// Every content: uri under MediaStore's authority now reaches this provider for the rest
		// of the test.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
	}
}
