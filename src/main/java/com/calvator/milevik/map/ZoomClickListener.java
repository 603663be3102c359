package com.calvator.milevik.map;

import android.view.View;

/**
 * The shaded area below the school-type list: closes the school-type panel.
 */
public class ZoomClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public ZoomClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.schoolTypePanel.setVisibility(View.GONE);
	}
}
