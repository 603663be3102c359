/*
 * Keeps the emoji panel's page dots in step with the ViewPager, so only the selected page's dot is
 * active. currentPage records that page so the next change knows which dot to reset.
 */
package com.calvator.milevik.activity;

import android.support.v4.view.ViewPager;

import com.calvator.milevik.R;

/**
 * Moves the page dot of the emoji panel to the page shown.
 */
public class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	private final ChatActivity activity;

	public EmojiPageChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage must still name the old dot at this point, which is why it is updated only
		// after both dots have changed.
		activity.pageIndicators.get(activity.currentPage).setBackgroundResource(R.drawable.page_indicstor_normal);
		activity.pageIndicators.get(position).setBackgroundResource(R.drawable.page_indicstor_active);
		activity.currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
