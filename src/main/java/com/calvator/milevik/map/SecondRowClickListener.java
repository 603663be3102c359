package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 2 (面积) of the more panel: shows its list beside the rows.
 */
public class SecondRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public SecondRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAreaList();
		activity.areaLoaded = true;
	}
}
