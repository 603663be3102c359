package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 10 (排序) of the more panel: shows its list beside the rows.
 */
public class TenthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public TenthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSortList();
		activity.sortLoaded = true;
	}
}
