// Stand-in for the image loader's per-display options (com.lib.toolkit; obfuscated com.a.a.a.c_2).
package com.lib.toolkit;

import android.graphics.Bitmap;

public class DisplayConfig {
	Bitmap.Config bitmapConfig;
	int maxWidth;
	int maxHeight;

	public void setBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/** Decodes no larger than the given screen. */
	public void setBitmapMaxSize(ScreenInfo screen) {
		maxWidth = screen.getScreenWidth();
		maxHeight = screen.getScreenHeight();
	}
}
