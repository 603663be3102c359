/*
 * Hides the price panel when its shaded background is tapped.
 */
package com.calvator.milevik.map;

import android.graphics.Color;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The shaded area below the price panel: closes the panel.
 */
public class PricePanelBgClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public PricePanelBgClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pricePanel.setVisibility(View.GONE);
		// The default label is "租金" when dealType is 2, otherwise "价格". Only that label is reset
		// to black with a grey arrow; any other text keeps its colour and arrow.
		if (activity.priceText.getText().toString().equals((activity.dealType == 2 ? "租金" : "价格"))) {
			activity.priceText.setTextColor(Color.BLACK);
			activity.priceArrow.setImageResource(R.drawable.arrow_down_gray);
		}
	}
}
