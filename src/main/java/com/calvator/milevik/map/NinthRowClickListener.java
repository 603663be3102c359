package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 9 (楼盘状态) of the more panel: shows its list beside the rows.
 */
public class NinthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public NinthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showStatusList();
		activity.statusLoaded = true;
	}
}
