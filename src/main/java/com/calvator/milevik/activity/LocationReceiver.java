package com.calvator.milevik.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A location fix: kept in Baidu map coordinates as the page's location (locationReady), then the
 * page's handler hears of it (message 15), a failed fix too.
 */
public class LocationReceiver implements BDLocationListener {
	private final ConditionActivity activity;

	public LocationReceiver(ConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation)) {
			GeoPoint point = CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) Math.round(location.getLatitude() * 1E6),
					(int) Math.round(location.getLongitude() * 1E6)));
			activity.location = new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
			activity.locationReady = true;
		}
		if (activity.handler != null) {
			// 15: 定位结果
			activity.handler.sendEmptyMessage(15);
		}
	}
}
