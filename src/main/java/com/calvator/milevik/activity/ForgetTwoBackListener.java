package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the second recovery step.
 */
public class ForgetTwoBackListener implements View.OnClickListener {
	private final ForgetTwoActivity activity;

	public ForgetTwoBackListener(ForgetTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
