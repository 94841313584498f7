package com.Solrodor.Cam.Photo.Editor.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Tells the media scanner about a file as soon as it is made, so a new picture shows in the
 * gallery and a deleted one leaves it.
 */
public class MediaScanNotifier {

	public MediaScanNotifier(Context context, File file) {
		// The scan starts in the constructor. No callback is passed, so nothing reports when it
		// ends.
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
	}
}
