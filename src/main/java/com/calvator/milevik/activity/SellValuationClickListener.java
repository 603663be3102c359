/*
 * Opens GuJiaActivity with a slide in from the right and waits for no result. The sell form is not
 * finished, so it stays open beneath it.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The title bar's "估价" opens the valuation.
 */
public class SellValuationClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellValuationClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GuJiaActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
