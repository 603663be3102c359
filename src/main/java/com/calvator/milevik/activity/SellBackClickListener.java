package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the sell form.
 */
public class SellBackClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellBackClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
