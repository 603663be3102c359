/*
 * finish() takes the bus map off the back stack, so the screen beneath it shows again.
 */
package com.calvator.milevik.map;

import android.view.View;

/**
 * Back: the bus map closes.
 */
public class OnSettingsClickListener implements View.OnClickListener {
	private final BusMapActivity activity;

	public OnSettingsClickListener(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
