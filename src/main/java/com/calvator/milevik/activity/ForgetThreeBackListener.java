package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the last recovery step.
 */
public class ForgetThreeBackListener implements View.OnClickListener {
	private final ForgetThreeActivity activity;

	public ForgetThreeBackListener(ForgetThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
