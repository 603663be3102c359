package com.calvator.milevik.activity;

import android.view.View;

/**
 * 计算: checks the unit price and the area, then shows the taxes and fees.
 */
public class SfjsCalcClickListener implements View.OnClickListener {
	private final SfjsActivity activity;

	public SfjsCalcClickListener(SfjsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SfjsActivity.calculate(activity);
	}
}
