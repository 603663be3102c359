package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the rent-out form.
 */
public class RentBackClickListener implements View.OnClickListener {
	private final RentOutActivity activity;

	public RentBackClickListener(RentOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
