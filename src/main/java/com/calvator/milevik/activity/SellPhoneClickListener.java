package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * The login hint opens the login with the phone number; coming back, onResume reads the login.
 */
public class SellPhoneClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellPhoneClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", "SellActivity");
		activity.startActivity(intent);
	}
}
