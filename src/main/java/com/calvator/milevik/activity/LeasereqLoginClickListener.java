package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * The login hint of the rent requirement opens the login; coming back, onResume reads the login.
 */
public class LeasereqLoginClickListener implements View.OnClickListener {
	private final LeasereqActivity activity;

	public LeasereqLoginClickListener(LeasereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", "LeasereqActivity");
		activity.startActivity(intent);
	}
}
