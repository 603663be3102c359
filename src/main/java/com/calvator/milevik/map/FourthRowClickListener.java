package com.calvator.milevik.map;

import android.view.View;

/**
 * Row 4 (楼层) of the more panel: shows its list beside the rows.
 */
public class FourthRowClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public FourthRowClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeckList();
		activity.deckLoaded = true;
	}
}
