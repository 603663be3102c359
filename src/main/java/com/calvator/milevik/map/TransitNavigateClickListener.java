package com.calvator.milevik.map;

import android.view.View;

/**
 * The route panel's navigate button hands the transit route to the Baidu Maps app.
 */
public class TransitNavigateClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public TransitNavigateClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchTransitRoute();
	}
}
