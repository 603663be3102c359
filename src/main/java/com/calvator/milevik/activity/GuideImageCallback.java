/*
 * Receives the image loader's outcome for a guide page. A loaded bitmap fades in through
 * GuideActivity.showWithFade, and a failure shows the drawable the loader supplies.
 */
package com.calvator.milevik.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lib.toolkit.DisplayConfig;
import com.lib.toolkit.LoadCallback;
import com.lib.toolkit.LoadFrom;

/**
 * Fades a loaded guide picture in; a failed one shows the loader's fallback.
 */
public class GuideImageCallback extends LoadCallback<ImageView> {
	private final GuideActivity activity;

	public GuideImageCallback(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, DisplayConfig config,
			LoadFrom from) {
		// This is skipped once the guide is finishing, so a late load does not animate a closing
		// screen.
		if (!activity.isFinishing()) {
			GuideActivity.showWithFade(view, bitmap);
		}
	}

	@Override
	public void onLoadFailed(ImageView view, String url, Drawable drawable) {
		// With no fallback drawable, the view keeps whatever it already showed.
		if (drawable != null) {
			view.setImageDrawable(drawable);
		}
	}
}
