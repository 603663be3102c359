package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the broker's page.
 */
public class BrokerBackClickListener implements View.OnClickListener {
	private final BrokerActivity activity;

	public BrokerBackClickListener(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
