package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the bus stops within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton1ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton1ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay1.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 1;
		activity.searchNearby("公交站");
	}
}
