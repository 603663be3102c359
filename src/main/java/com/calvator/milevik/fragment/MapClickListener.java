/*
 * Opens BuildMapActivity for the house of the detail bean, passing its building name and the two
 * coordinates read from gis.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.utils.Utils;

/**
 * The map preview shows the house on the map, with the ways around it. Gis holds "latitude,longitude".
 */
public class MapClickListener implements View.OnClickListener {
	private final HouseBuildInfoFragment fragment;
	private final HouseDetailResultBean detail;

	public MapClickListener(HouseBuildInfoFragment fragment, HouseDetailResultBean detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Without gis there is nothing to place on the map, so the tap is ignored.
		if (detail.getGis() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), BuildMapActivity.class);
		intent.putExtra("locationName", detail.getBuildingName());
		// The latitude comes from Utils.stringAgo of gis with ",", the longitude from
		// Utils.stringAfter. doubleValue() unboxes the Double returned by str2double.
		intent.putExtra("locationLat", Utils.str2double(Utils.stringAgo(detail.getGis(), ",")).doubleValue());
		intent.putExtra("locationLng", Utils.str2double(Utils.stringAfter(detail.getGis(), ",")).doubleValue());
		fragment.startActivity(intent);
	}
}
