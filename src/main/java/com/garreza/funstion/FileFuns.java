/*
 * Thin static wrappers over Environment and java.io.File. renameFile reports a failed move by
 * returning false rather than by throwing.
 */
package com.garreza.funstion;

import android.os.Environment;

import java.io.File;

public class FileFuns {
	// External storage is mounted with write access
	public static boolean isPresent() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isExistingFile(String path) {
		return new File(path).exists();
	}

	public static boolean renameFile(String from, String to) {
		return new File(from).renameTo(new File(to));
	}
}
