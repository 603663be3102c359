/*
 * Deselects the estate and drops its code from the last-sent parameters. It then sends SUBMIT, so
 * the page handler refreshes the conditions and reloads the map.
 */
package com.calvator.milevik.map;

import android.view.View;

/**
 * Clears the chosen estate; the counts reload without it.
 */
public class BuildingClearClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public BuildingClearClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setBuildingSelected(false, null);
		activity.lastParams.remove("buildingCode ");
		activity.handler.sendEmptyMessage(BuildingCountHandler.SUBMIT);
	}
}
