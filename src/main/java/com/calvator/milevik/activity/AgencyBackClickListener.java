package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the agency fee calculator.
 */
public class AgencyBackClickListener implements View.OnClickListener {
	private final AgencyfeeActivity activity;

	public AgencyBackClickListener(AgencyfeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
