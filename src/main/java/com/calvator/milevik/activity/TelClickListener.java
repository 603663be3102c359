/*
 * Starts a direct call with ACTION_CALL, not the dialer, to the number in activity.brokerResult,
 * which must already hold the loaded broker when the button is tapped.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Calls the broker's phone.
 */
public class TelClickListener implements View.OnClickListener {
	private final BrokerActivity activity;

	public TelClickListener(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.brokerResult.getBroker().getTel()));
		activity.startActivity(intent);
	}
}
