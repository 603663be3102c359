package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the valuation result.
 */
public class ResultBackListener implements View.OnClickListener {
	private final GujiaResultActivity activity;

	public ResultBackListener(GujiaResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
