package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the rent requirement.
 */
public class LeasereqBackClickListener implements View.OnClickListener {
	private final LeasereqActivity activity;

	public LeasereqBackClickListener(LeasereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
