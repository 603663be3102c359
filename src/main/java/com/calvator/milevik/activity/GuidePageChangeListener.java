/*
 * Keeps the guide's page dots in step with the ViewPager. On each page selection it paints the
 * selected dot white and all others gray.
 */
package com.calvator.milevik.activity;

import android.support.v4.view.ViewPager;

import com.calvator.milevik.R;

/**
 * Moves the white dot to the page shown.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// This expects one dot per page, in page order; a position past the end of the array
		// leaves every dot gray.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setBackgroundResource(i == position ? R.drawable.white_bg
					: R.drawable.gray_bg);
		}
	}

	/**
	 * Scroll progress and state are ignored; only the final page choice updates the dots.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
