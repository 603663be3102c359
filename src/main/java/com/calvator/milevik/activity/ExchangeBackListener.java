package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the transactions.
 */
public class ExchangeBackListener implements View.OnClickListener {
	private final ExChangeListActivity activity;

	public ExchangeBackListener(ExChangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
