package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 5 (房型) of the more panel: shows its list beside the rows.
 */
public class FifthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public FifthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHouseTypeList();
		activity.houseTypeLoaded = true;
	}
}
