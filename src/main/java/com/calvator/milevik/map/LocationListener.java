package com.calvator.milevik.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.utils.mapUtils;

/**
 * Each fix of the user's position (GCJ-02, as the data) becomes the start of the routes to the estate, in the
 * map's system (BD-09) as destLatLng is.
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
		activity.startLatLng = mapUtils.toBaidumap(new LatLng(location.getLatitude(), location.getLongitude()));
	}
}
