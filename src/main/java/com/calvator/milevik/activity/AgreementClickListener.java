/*
 * Opens ServiceActivity, the service agreement page, on top of the registration screen, which
 * stays open beneath it.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service agreement.
 */
public class AgreementClickListener implements View.OnClickListener {
	private final RegistActivity activity;

	public AgreementClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ServiceActivity.class));
	}
}
