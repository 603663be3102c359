package com.calvator.milevik.map;

import android.view.View;

/**
 * The title bar's back arrow returns to the map.
 */
public class OnRouteBackClickListener implements View.OnClickListener {
	private final RouteStepActivity activity;

	public OnRouteBackClickListener(RouteStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
