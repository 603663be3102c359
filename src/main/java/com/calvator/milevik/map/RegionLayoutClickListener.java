package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;

/**
 * "区域" of the filter bar: opens the region panel on its current tab (regions or subway), or
 * closes it.
 */
public class RegionLayoutClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public RegionLayoutClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleRegionPanel();
		if (activity.regionPanel.getVisibility() == View.VISIBLE) {
			if (activity.lastMenu == 2) {
				activity.showSubwayList();
				activity.subwayLoaded = true;
			} else {
				activity.showBoardList();
				activity.boardLoaded = true;
			}
			activity.regionArrow.setImageResource(R.drawable.arrow_up_orange);
		} else if ("区域".equals(activity.regionText.getText().toString())) {
			activity.regionArrow.setImageResource(R.drawable.arrow_down_gray);
		}
	}
}
