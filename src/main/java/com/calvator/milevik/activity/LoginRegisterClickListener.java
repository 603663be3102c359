package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the registration; a registration that succeeds comes back RESULT_OK and the login screen
 * takes the new name.
 */
public class LoginRegisterClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, RegistActivity.class), 1);
	}
}
