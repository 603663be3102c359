package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the banks within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton5ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton5ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay5.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 5;
		activity.searchNearby("银行");
	}
}
