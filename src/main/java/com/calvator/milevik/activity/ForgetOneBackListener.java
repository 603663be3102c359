package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the first recovery step.
 */
public class ForgetOneBackListener implements View.OnClickListener {
	private final ForgetOneActivity activity;

	public ForgetOneBackListener(ForgetOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
