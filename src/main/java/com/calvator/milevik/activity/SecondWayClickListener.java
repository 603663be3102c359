package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * 等额本金: answers the calculator with loanWay 1 (result code 0, the repayment way).
 */
public class SecondWayClickListener implements View.OnClickListener {
	private final WayActivity activity;

	public SecondWayClickListener(WayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("loanWay", 1);
		activity.setResult(0, data);
		activity.finish();
	}
}
