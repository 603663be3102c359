package com.milevik.plugin.message.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the chat keeps its files (voices, images, the image cache), and the file moves it makes.
 */
public class StorageUtils {

	/**
	 * The chat's root folder: on the external storage when there is one, else in the app's own
	 * files. No trailing '/'.
	 */
	public static String getRootPath(Context activity) {
		File dir = activity.getExternalFilesDir(null);
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		File root = new File(dir, "chat");
		if (!root.exists()) {
			root.mkdirs();
		}
		return root.getAbsolutePath();
	}

	public static String getRootDir(Context activity) {
		return getRootPath(activity);
	}

	/**
	 * The folder of cached downloads, no trailing '/'.
	 */
	public static String getCachePath(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	public static boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File source = new File(from);
			if (!source.isFile()) {
				return false;
			}
			File target = new File(to);
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Moves the file, by renaming it or else by copying and deleting it.
	 */
	public static boolean moveFile(String from, String to) {
		File source = new File(from);
		File target = new File(to);
		if (!source.isFile()) {
			return false;
		}
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		if (source.renameTo(target)) {
			return true;
		}
		if (copyFile(from, to)) {
			source.delete();
			return true;
		}
		return false;
	}

	public static void deleteFile(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (file.isFile()) {
			file.delete();
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
