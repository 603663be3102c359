package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the service agreement.
 */
public class ServiceBackClickListener implements View.OnClickListener {
	private final ServiceActivity activity;

	public ServiceBackClickListener(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
