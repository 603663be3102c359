package com.calvator.milevik.activity;

import android.view.View;

/**
 * "已有账号" goes back to the login screen the registration was opened from.
 */
public class RegistLoginClickListener implements View.OnClickListener {
	private final RegistActivity activity;

	public RegistLoginClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
