/*
 * Builds every path under one folder named after the package on external storage. The constructor
 * tries to create that folder, and openOutput creates or truncates the named file inside it.
 */
package com.Solrodor.Cam.Photo.Editor.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Keeps files in <external storage>/<package name>, the folder of Background.jpg, made when
 * missing.
 */
public class ExternalFileStore implements FileStore {
	private final File folder;

	public ExternalFileStore(Context context) {
		folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		folder.mkdirs();
	}

	@Override
	public OutputStream openOutput(String name) throws FileNotFoundException {
		return new FileOutputStream(getFile(name));
	}

	@Override
	public File getFile(String name) {
		return new File(folder, name);
	}
}
