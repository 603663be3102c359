// Stand-in for the image loader's load callback (com.lib.toolkit; also named com.bitmap.loader.core.callback.LoadCallback, obfuscated com.a.a.a.a.a_2).
package com.lib.toolkit;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Told on the main thread when a load starts, ends with a bitmap, or fails. An implementation
 * shows the bitmap (or the failure drawable) itself.
 */
public abstract class LoadCallback<T extends View> {

	public void onLoadStarted(T view, String url, DisplayConfig config) {
	}

	public abstract void onLoadCompleted(T view, String url, Bitmap bitmap, DisplayConfig config, LoadFrom from);

	public abstract void onLoadFailed(T view, String url, Drawable failedDrawable);
}
