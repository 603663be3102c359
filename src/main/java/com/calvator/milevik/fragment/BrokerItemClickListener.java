/*
 * Handles taps on the followed-broker list. It reads the tapped row from the adapter, and for an
 * AttentionBroker with an Id it starts BrokerActivity with custId set to that Id and type 1.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.BrokerActivity;
import com.calvator.milevik.bean.AttentionBroker;

/**
 * A followed broker opens the broker's page.
 */
public class BrokerItemClickListener implements AdapterView.OnItemClickListener {
	private final CollectorBrokerFragment fragment;

	public BrokerItemClickListener(CollectorBrokerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows of any other class, and brokers without an Id, are ignored.
		if (item instanceof AttentionBroker && ((AttentionBroker) item).getId() != null) {
			Intent intent = new Intent(fragment.getActivity(), BrokerActivity.class);
			intent.putExtra("custId", ((AttentionBroker) item).getId());
			intent.putExtra("type", 1);
			fragment.startActivity(intent);
		}
	}
}
