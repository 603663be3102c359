package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the tax calculator.
 */
public class SfjsBackClickListener implements View.OnClickListener {
	private final SfjsActivity activity;

	public SfjsBackClickListener(SfjsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
