package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 6 (租赁方式) of the more panel: shows its list beside the rows.
 */
public class SixthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public SixthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLeaseWayList();
		activity.leaseWayLoaded = true;
	}
}
