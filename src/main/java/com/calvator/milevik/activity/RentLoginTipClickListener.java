package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * The login tip opens the login; coming back, onResume reads the login.
 */
public class RentLoginTipClickListener implements View.OnClickListener {
	private final RentOutActivity activity;

	public RentLoginTipClickListener(RentOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", "RentOutActivity");
		activity.startActivity(intent);
	}
}
