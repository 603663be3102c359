package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the loan result.
 */
public class ResultBackClickListener implements View.OnClickListener {
	private final SingleResultActivity activity;

	public ResultBackClickListener(SingleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
