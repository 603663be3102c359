package com.milevik.plugin.message.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lib.toolkit.DefaultLoadCallback;
import com.milevik.plugin.message.R;

/**
 * Shows a house's picture in a house card, the default house picture when it cannot be loaded.
 */
public class HouseImageCallback extends DefaultLoadCallback<ImageView> {
	public HouseImageCallback(RecommendHouseListAdapter adapter) {
		// one callback per adapter; the bitmap is all it needs
	}

	@Override
	public void onLoadFailed(ImageView view, String url, Drawable failedDrawable) {
		if (failedDrawable == null) {
			view.setImageResource(R.drawable.house_default);
		} else {
			super.onLoadFailed(view, url, failedDrawable);
		}
	}
}
