/*
 * Toggles HouseMapActivity's room-type panel from its filter-bar entry and marks the room counts
 * as loaded. The arrow stays lit while the panel is open or filterParams still holds a roomNode,
 * so a chosen filter stays visible after closing.
 */
package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;

/**
 * "户型" of the filter bar: opens or closes the room-type panel.
 */
public class TypeLayoutClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public TypeLayoutClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleTypePanel();
		activity.roomCountLoaded = true;
		boolean lit = activity.typePanel.getVisibility() == View.VISIBLE
				|| activity.filterParams.get("roomNode") != null;
		activity.typeArrow.setImageResource(lit ? R.drawable.arrow_up_orange : R.drawable.arrow_down_gray);
	}
}
