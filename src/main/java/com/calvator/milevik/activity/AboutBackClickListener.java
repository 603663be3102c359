package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the about page.
 */
public class AboutBackClickListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	public AboutBackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
