/*
 * Opens the dialer with ACTION_DIAL, so the user still confirms the call, using the phone of the
 * broker at this row's position in the adapter.
 */
package com.calvator.milevik.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The call button of an interested broker dials the broker's phone.
 */
public class BrokerPhoneClickListener implements View.OnClickListener {
	private final HousePushBrokerAdapter adapter;
	private final int position;

	public BrokerPhoneClickListener(HousePushBrokerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.brokers.get(position).getPhone()));
		// Android needs the new-task flag to start an activity from a context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
