package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the promotion page.
 */
public class AdBackClickListener implements View.OnClickListener {
	private final AdWebActivity activity;

	public AdBackClickListener(AdWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
