package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the shops within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton6ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton6ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay6.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 6;
		activity.searchNearby("购物");
	}
}
