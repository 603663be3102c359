package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

/**
 * "公交" of the rental map's filter bar: the map of rentals along a bus line.
 */
public class SubwayClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public SubwayClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BusMapActivity.class));
	}
}
