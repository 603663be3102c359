package com.calvator.milevik.fragment;

import android.view.View;

import com.calvator.milevik.R;

/**
 * The line and station head of the rentals list: back to the line's stations, as the close
 * button over the list does. The rent and room filters stay for the next station (the list's
 * params are the map's).
 */
public class BusFilterClickListener implements View.OnClickListener {
	private final BusHouseListFragment fragment;

	public BusFilterClickListener(BusHouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() == null) {
			return;
		}
		View close = fragment.getActivity().findViewById(R.id.close);
		if (close != null) {
			close.performClick();
		}
	}
}
