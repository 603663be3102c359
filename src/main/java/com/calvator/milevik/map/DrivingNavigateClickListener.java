package com.calvator.milevik.map;

import android.view.View;

/**
 * The route panel's navigate button hands the driving route to the Baidu Maps app.
 */
public class DrivingNavigateClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public DrivingNavigateClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchDrivingRoute();
	}
}
