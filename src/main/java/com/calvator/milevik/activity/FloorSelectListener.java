package com.calvator.milevik.activity;

import com.calvator.milevik.R;

/**
 * Keeps the floors picked in the floor dialog and shows them, e.g. "5层/共18层".
 */
public class FloorSelectListener implements FloorDialog.OnSelectListener {
	private final GuJiaActivity activity;

	public FloorSelectListener(GuJiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String floor, String totalFloor) {
		activity.floor = floor;
		activity.totalFloor = totalFloor;
		activity.areaText.setText(activity.getString(R.string.calc_floor_text, floor, totalFloor));
	}
}
