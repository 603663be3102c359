package com.calvator.milevik.map;

import android.view.View;

/**
 * Shows the hospitals within 1 km of the estate; a second tap takes them off the map.
 */
public class OnToolButton4ClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public OnToolButton4ClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			v.setSelected(false);
			activity.poiOverlay4.removeFromMap();
			return;
		}
		v.setSelected(true);
		activity.searchType = 4;
		activity.searchNearby("医疗");
	}
}
