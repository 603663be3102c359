// Stand-in for the screen-size helper of the image loader library (com.lib.toolkit; also named com.common.util.display.ScreenInfo, com.common.image.util.ScreenHelper, com.a.a.a.b_2).
package com.lib.toolkit;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfo {
	private final int width;
	private final int height;

	private ScreenInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static ScreenInfo getInstance(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
	}

	public int getScreenWidth() {
		return width;
	}

	public int getScreenHeight() {
		return height;
	}
}
