/*
 * Image-load callback that first lets the default handling finish, then fades the view in over 300
 * ms. Bitmaps served from the memory cache appear at once with no animation.
 */
package com.calvator.milevik.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.lib.toolkit.DefaultLoadCallback;
import com.lib.toolkit.DisplayConfig;
import com.lib.toolkit.LoadFrom;

/**
 * 列表图片的显示方式：图片显示出来，不是从内存里取的就淡入。
 */
public class DisplayOptions extends DefaultLoadCallback<View> {

	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap, DisplayConfig config, LoadFrom from) {
		super.onLoadCompleted(view, url, bitmap, config, from);
		if (from != LoadFrom.MEMORY) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			view.startAnimation(fadeIn);
		}
	}
}
