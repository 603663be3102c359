package com.calvator.milevik.map;

import android.view.View;

/**
 * The shaded area below the region list: closes the region panel.
 */
public class ListClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public ListClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.regionPanel.setVisibility(View.GONE);
	}
}
