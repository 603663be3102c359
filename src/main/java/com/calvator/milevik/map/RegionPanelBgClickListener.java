/*
 * Hides the region panel when its shaded background is tapped.
 */
package com.calvator.milevik.map;

import android.graphics.Color;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The shaded area below the region panel: closes the panel.
 */
public class RegionPanelBgClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public RegionPanelBgClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.regionPanel.setVisibility(View.GONE);
		// Only while the label still reads "区域" is it reset to black with a grey arrow; any other
		// text keeps its colour and arrow.
		if (activity.regionText.getText().toString().equals("区域")) {
			activity.regionText.setTextColor(Color.BLACK);
			activity.regionArrow.setImageResource(R.drawable.arrow_down_gray);
		}
	}
}
