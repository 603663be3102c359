package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * 等额本息: answers the calculator with loanWay 0 (result code 0, the repayment way).
 */
public class FirstWayClickListener implements View.OnClickListener {
	private final WayActivity activity;

	public FirstWayClickListener(WayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("loanWay", 0);
		activity.setResult(0, data);
		activity.finish();
	}
}
