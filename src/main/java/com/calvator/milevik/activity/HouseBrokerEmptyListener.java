package com.calvator.milevik.activity;

import android.view.View;

/**
 * "重试" under a failed first page loads the interested brokers again.
 */
public class HouseBrokerEmptyListener implements View.OnClickListener {
	private final HouseBrokerListActivity activity;

	public HouseBrokerEmptyListener(HouseBrokerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		activity.loadBrokers();
	}
}
