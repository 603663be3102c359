package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;

/**
 * "价格" (rent: "租金") of the filter bar: opens or closes the price panel.
 */
public class PriceLayoutClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public PriceLayoutClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.togglePricePanel();
		activity.priceLoaded = true;
		boolean lit = activity.pricePanel.getVisibility() == View.VISIBLE
				|| activity.filterParams.get("priceCode") != null;
		activity.priceArrow.setImageResource(lit ? R.drawable.arrow_up_orange : R.drawable.arrow_down_gray);
	}
}
