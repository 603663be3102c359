package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the brokers around the estate.
 */
public class BrokerClickListener implements View.OnClickListener {
	private final BuildBrokerActivity activity;

	public BrokerClickListener(BuildBrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
