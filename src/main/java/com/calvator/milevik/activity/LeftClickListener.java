package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the buy requirement.
 */
public class LeftClickListener implements View.OnClickListener {
	private final TradereqActivity activity;

	public LeftClickListener(TradereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
