/*
 * Each instance is bound to one row position of HousePushBrokerAdapter. On a tap it reads that
 * broker from adapter.brokers and opens BrokerActivity with the broker's id as a long.
 */
package com.calvator.milevik.adapter;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.BrokerActivity;
import com.calvator.milevik.bean.BrokerList;

/**
 * The photo and name of an interested broker open the broker's page (extra "custId").
 */
public class BrokerDetailClickListener implements View.OnClickListener {
	private final HousePushBrokerAdapter adapter;
	private final int position;

	public BrokerDetailClickListener(HousePushBrokerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		BrokerList broker = adapter.brokers.get(position);
		// A broker without an id opens nothing.
		if (broker.getBrokerId() != null) {
			Intent intent = new Intent(adapter.context, BrokerActivity.class);
			intent.putExtra("custId", broker.getBrokerId().longValue());
			adapter.context.startActivity(intent);
		}
	}
}
