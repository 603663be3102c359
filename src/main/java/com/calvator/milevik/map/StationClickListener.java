package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

/**
 * "学区" of the filter bar: the school-district map for the same deal type.
 */
public class StationClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public StationClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SchoolHouseMapActivity.class);
		intent.putExtra("type", activity.dealType);
		activity.startActivity(intent);
	}
}
