package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the schools within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton3ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton3ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay3.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 3;
		activity.searchNearby("学校");
	}
}
