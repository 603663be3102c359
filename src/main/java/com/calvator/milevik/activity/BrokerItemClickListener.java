package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.RoundBroker;

/**
 * A broker near the estate opens the broker's page (extra "custId").
 */
public class BrokerItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildBrokerActivity activity;

	public BrokerItemClickListener(BuildBrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof RoundBroker && ((RoundBroker) item).getId() != null) {
			Intent intent = new Intent(activity, BrokerActivity.class);
			intent.putExtra("custId", ((RoundBroker) item).getId().longValue());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, 0);
		}
	}
}
