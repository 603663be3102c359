// Stand-in for the image loader's default load callback (com.lib.toolkit; obfuscated com.a.a.a.a.d).
package com.lib.toolkit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Shows the loaded bitmap, or the failure drawable, in the view. */
public class DefaultLoadCallback<T extends View> extends LoadCallback<T> {

	@Override
	public void onLoadCompleted(T view, String url, Bitmap bitmap, DisplayConfig config, LoadFrom from) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	@Override
	public void onLoadFailed(T view, String url, Drawable failedDrawable) {
		if (failedDrawable == null) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(failedDrawable);
		} else {
			view.setBackground(failedDrawable);
		}
	}
}
