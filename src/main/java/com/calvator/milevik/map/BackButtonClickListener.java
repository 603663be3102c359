package com.calvator.milevik.map;

import android.view.View;

/**
 * Back: an open estate list closes back to the map; otherwise the map page closes.
 */
public class BackButtonClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public BackButtonClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listFragment != null) {
			activity.fragmentManager.beginTransaction().remove(activity.listFragment).commitAllowingStateLoss();
			activity.listFragment = null;
			return;
		}
		activity.finish();
	}
}
