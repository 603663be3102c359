package com.calvator.milevik.map;

import android.view.View;

/**
 * The route panel's navigate button hands the walking route to the Baidu Maps app.
 */
public class WalkingNavigateClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public WalkingNavigateClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchWalkingRoute();
	}
}
