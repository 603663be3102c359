package com.calvator.milevik.map;

import android.view.View;

/**
 * The title bar's back arrow leaves the estate's map.
 */
public class OnLeftButtonClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnLeftButtonClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
