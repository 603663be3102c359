package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the calculator.
 */
public class CalculatorBackClickListener implements View.OnClickListener {
	private final CalculatorActivity activity;

	public CalculatorBackClickListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
