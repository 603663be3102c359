package com.calvator.milevik.map;

import android.view.View;

/**
 * The back arrow of the school map's title bar: closes the page.
 */
public class ConditionClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public ConditionClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
