/*
 * Removes the rentals list fragment, hides its container and the right icon, clears searching and
 * shows the title bar again; the station panel returns only while a bus line is still selected.
 */
package com.calvator.milevik.map;

import android.support.v4.app.Fragment;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The close button over the rentals list: the list goes and the line's stations show again.
 */
public class OnBackClickListener implements View.OnClickListener {
	private final BusMapActivity activity;

	public OnBackClickListener(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.bus_list_container);
		// There may be no fragment to remove; commitAllowingStateLoss lets the removal go through
		// even after state was saved.
		if (list != null) {
			activity.getSupportFragmentManager().beginTransaction().remove(list).commitAllowingStateLoss();
		}
		activity.houseListContainer.setVisibility(View.GONE);
		activity.rightIcon.setVisibility(View.GONE);
		activity.searching = false;
		activity.setTitleBarVisible(true);
		// Stations are shown again for the remembered direction, with the same price and room
		// filters.
		if (activity.busSelected) {
			activity.busStationPanel.setVisibility(View.VISIBLE);
			activity.showStations(activity.upDirection, activity.params.get("priceName"),
					activity.params.get("roomName"));
		}
	}
}
