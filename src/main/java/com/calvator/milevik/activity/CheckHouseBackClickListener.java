package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the price check.
 */
public class CheckHouseBackClickListener implements View.OnClickListener {
	private final CheckHouseActivity activity;

	public CheckHouseBackClickListener(CheckHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
