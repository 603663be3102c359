package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the registration.
 */
public class RegistBackClickListener implements View.OnClickListener {
	private final RegistActivity activity;

	public RegistBackClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
