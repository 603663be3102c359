package com.calvator.milevik.activity;

import android.view.View;

/**
 * 确定: the valuation result is read; back to the form.
 */
public class ResultConfirmListener implements View.OnClickListener {
	private final GujiaResultActivity activity;

	public ResultConfirmListener(GujiaResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
