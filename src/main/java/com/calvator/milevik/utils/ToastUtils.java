/*
 * Shows toasts through one static Toast, made from the application context on first use and
 * afterwards reused by changing its text, so successive calls update a single toast.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	/**
	 * 复用同一个Toast实例
	 */
	private static Toast mToast;

	public static void showToast(Context context, int resId) {
		String content = context.getString(resId);
		showToast(context, content);
	}

	public static void showToast(Context context, CharSequence toast) {
		// A null context shows nothing.
		if (context != null) {
			if (mToast == null) {
				mToast = Toast.makeText(context.getApplicationContext(), toast, Toast.LENGTH_LONG);
			} else {
				mToast.setText(toast);
			}
			mToast.show();
		}
	}

	/**
	 * 取消Toast
	 */
	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

}
