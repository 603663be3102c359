package com.calvator.milevik.map;

import android.view.View;

/**
 * The "区域" tab of the school map: opens or closes the region panel.
 */
public class FilterClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public FilterClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleRegionPanel();
		activity.regionsLoaded = true;
	}
}
