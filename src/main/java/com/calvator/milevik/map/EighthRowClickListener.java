package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 8 (交房时间) of the more panel: shows its list beside the rows.
 */
public class EighthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public EighthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.togglePanelSort();
		activity.deliveryLoaded = true;
	}
}
