package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 1 (房龄) of the more panel: shows its list beside the rows.
 */
public class FirstRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public FirstRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAgeList();
		activity.ageLoaded = true;
	}
}
