package com.calvator.milevik.map;

import android.view.View;

/**
 * The "区域" tab of the region panel: the regions and their boards.
 */
public class RegionTabClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public RegionTabClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBoardList();
		activity.boardLoaded = true;
	}
}
