package com.calvator.milevik.map;

import android.view.View;

/**
 * The "地铁" tab of the region panel: the subway lines and their stations.
 */
public class SubwayTabClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public SubwayTabClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSubwayList();
		activity.subwayLoaded = true;
	}
}
