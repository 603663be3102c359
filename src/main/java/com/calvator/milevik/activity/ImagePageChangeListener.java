/*
 * Rewrites the counter each time the pager settles on a page, using a 1-based position and the
 * adapter's current count. For example, index 1 of 5 pages passes 2 and 5 to viewpager_indicator.
 */
package com.calvator.milevik.activity;

import android.support.v4.view.ViewPager;

import com.calvator.milevik.R;

/**
 * Keeps the counter ("2/5") on the page shown.
 */
public class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final ImagePagerActivity activity;

	public ImagePageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.counter.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.pager.getAdapter().getCount()));
	}
}
