package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;

/**
 * "路线" shows or hides the driving, transit and walking buttons that plan a route to the estate.
 */
public class OnRightButtonClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnRightButtonClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View modes = activity.findViewById(R.id.route_mode_bar);
		modes.setVisibility(modes.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
