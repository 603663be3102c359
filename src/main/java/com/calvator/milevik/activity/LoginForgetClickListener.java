package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the first step of password recovery with the name typed so far as its account.
 */
public class LoginForgetClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public LoginForgetClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ForgetOneActivity.class);
		intent.putExtra("name", activity.nameEdit.getText().toString());
		activity.startActivity(intent);
	}
}
