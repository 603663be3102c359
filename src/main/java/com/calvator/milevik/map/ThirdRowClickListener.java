package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 3 (朝向) of the more panel: shows its list beside the rows.
 */
public class ThirdRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public ThirdRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDirectList();
		activity.directLoaded = true;
	}
}
