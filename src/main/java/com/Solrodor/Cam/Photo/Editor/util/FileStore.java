package com.Solrodor.Cam.Photo.Editor.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Where the editor writes its pictures.
 */
public interface FileStore {

	OutputStream openOutput(String name) throws FileNotFoundException;

	/**
	 * Gives the file for a name whether or not it exists yet.
	 */
	File getFile(String name);
}
