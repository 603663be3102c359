package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 7 (信息来源) of the more panel: shows its list beside the rows.
 */
public class SeventhRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public SeventhRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSourceList();
		activity.sourceLoaded = true;
	}
}
