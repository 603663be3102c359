package com.calvator.milevik.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * "附近": the first fix after startLocation becomes the centre of the estate search (Lat/Lng
 * replace the region and board), and the list reloads. Later fixes of the same run are ignored;
 * a failed fix is told.
 */
public class BuildingLocationListener implements BDLocationListener {
	private final BuildConditionActivity activity;

	public BuildingLocationListener(BuildConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || activity.location != null) {
			return;
		}
		if (location.getLocType() != BDLocation.TypeGpsLocation
				&& location.getLocType() != BDLocation.TypeNetWorkLocation) {
			BaseActivity.showLoading(false, null, 0, null);
			ToastUtils.showToast(activity, R.string.estate_locate_failed);
			return;
		}
		activity.location = new LatLng(location.getLatitude(), location.getLongitude());
		activity.queryParams.put("Lat", String.valueOf(location.getLatitude()));
		activity.queryParams.put("Lng", String.valueOf(location.getLongitude()));
		activity.queryParams.put("regionCode", null);
		activity.queryParams.put("regionName", null);
		activity.queryParams.put("boardCode", null);
		activity.queryParams.put("boardName", null);
		activity.queryParams.put("buildingCode ", null);
		if (activity.dataLoader != null) {
			activity.dataLoader.sendEmptyMessage(BuildListHandler.RELOAD);
		}
	}
}
