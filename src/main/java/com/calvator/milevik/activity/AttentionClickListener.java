package com.calvator.milevik.activity;

import android.view.View;

/**
 * 加关注 follows the broker (type 0), 已关注 stops following (type 1).
 */
public class AttentionClickListener implements View.OnClickListener {
	private final BrokerActivity activity;

	public AttentionClickListener(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canAttend) {
			activity.sendTradeAttention();
		} else {
			activity.sendLeaseAttention();
		}
	}
}
