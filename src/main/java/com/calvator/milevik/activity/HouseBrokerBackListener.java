package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the list of interested brokers.
 */
public class HouseBrokerBackListener implements View.OnClickListener {
	private final HouseBrokerListActivity activity;

	public HouseBrokerBackListener(HouseBrokerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
