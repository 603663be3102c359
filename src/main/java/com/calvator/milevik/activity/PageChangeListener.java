package com.calvator.milevik.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page shown (the broker's trades or leases).
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final BrokerActivity activity;

	public PageChangeListener(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateTabColors(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
