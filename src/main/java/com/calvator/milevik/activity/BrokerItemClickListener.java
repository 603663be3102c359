/*
 * Opens BrokerActivity for the tapped broker, reading the id from whichever of the two list item
 * types the adapter holds.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BrokerList;
import com.calvator.milevik.bean.RoundBroker;

/**
 * A broker of the list (near an estate, or answering one's listing) opens the broker's page
 * (extra "custId").
 */
public class BrokerItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Typed as a plain Activity so the same listener can serve different list screens.
	 */
	private final Activity activity;

	public BrokerItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		Long brokerId = null;
		if (item instanceof RoundBroker) {
			brokerId = ((RoundBroker) item).getId();
		} else if (item instanceof BrokerList) {
			brokerId = ((BrokerList) item).getBrokerId();
		}
		// Rows of any other type, or rows without an id, do nothing.
		if (brokerId != null) {
			Intent intent = new Intent(activity, BrokerActivity.class);
			// The id is unboxed and passed as a primitive long extra.
			intent.putExtra("custId", brokerId.longValue());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, 0);
		}
	}
}
