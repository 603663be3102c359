package com.calvator.milevik.map;

import android.view.View;

/**
 * "更多" of the filter bar: opens the more panel (rows by deal type, the area list first) or
 * closes it.
 */
public class MoreLayoutClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public MoreLayoutClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMorePanel();
		activity.moreLoaded = true;
		if (activity.morePanel.getVisibility() == View.VISIBLE) {
			activity.showAreaList();
			activity.areaLoaded = true;
		}
	}
}
