package com.calvator.milevik.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * Each fix of the user's position becomes the start of the routes to the estate.
 */
public class LocationListener implements BDLocationListener {
	private final BuildMapActivity activity;

	public LocationListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
				&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
			return;
		}
		activity.startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
	}
}
