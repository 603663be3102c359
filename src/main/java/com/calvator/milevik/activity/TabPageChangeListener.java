/*
 * Keeps the calculator's tabs in step with its pager. Each selected page index is passed straight
 * to CalculatorActivity.selectTab, so tab i must match page i; the scroll callbacks do nothing.
 */
package com.calvator.milevik.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the calculator's tab of the page shown.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private final CalculatorActivity activity;

	public TabPageChangeListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
