package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the subway stations within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton2ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton2ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay2.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 2;
		activity.searchNearby("地铁站");
	}
}
