package com.calvator.milevik.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab of a paged screen (the calculator, the broker's houses): shows its page in the screen's
 * pager; the pager's page listener marks the tab.
 */
public class TabClickListener implements View.OnClickListener {
	private final Activity activity;
	private final int index;

	public TabClickListener(Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		ViewPager pager = findPager(activity.getWindow().getDecorView());
		if (pager != null) {
			pager.setCurrentItem(index);
		}
	}

	private static ViewPager findPager(View view) {
		if (view instanceof ViewPager) {
			return (ViewPager) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ViewPager pager = findPager(group.getChildAt(i));
				if (pager != null) {
					return pager;
				}
			}
		}
		return null;
	}
}
