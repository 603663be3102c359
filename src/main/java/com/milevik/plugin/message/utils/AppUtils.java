package com.milevik.plugin.message.utils;

import android.app.Activity;
import android.content.Intent;

public class AppUtils {
	/**
	 * Set while the chat screen waits for the gallery or the camera, cleared when the result comes
	 * back.
	 */
	public static boolean isPickingImage = false;

	/**
	 * The launcher screen is blocked when the app is already running: it was started again from
	 * the launcher on top of a running task, or while an image is being picked.
	 */
	public static boolean isBlocked(Activity activity) {
		if (isPickingImage) {
			return true;
		}
		if (activity.isTaskRoot()) {
			return false;
		}
		Intent intent = activity.getIntent();
		return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
				&& intent.hasCategory(Intent.CATEGORY_LAUNCHER);
	}
}
