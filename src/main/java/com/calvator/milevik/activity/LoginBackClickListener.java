package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the login screen.
 */
public class LoginBackClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
