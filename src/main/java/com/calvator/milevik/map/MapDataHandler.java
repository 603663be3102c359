package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.utils.mapUtils;

/**
 * The school map's handler, which the filter panels reach through the application
 * (getLocation). ANSWERED draws the school-district estates, FAILED and NO_NETWORK (7) say why
 * nothing was drawn; REGION (20) moves the map into the chosen region, TYPE (21) reloads the
 * estates of the chosen school type.
 */
public class MapDataHandler extends MapAnswerHandler {
	static final int REGION = 20;
	static final int TYPE = 21;

	private final SchoolHouseMapActivity activity;

	public MapDataHandler(SchoolHouseMapActivity activity, Context context) {
		super(context);
		this.activity = activity;
		((BaseApplication) activity.getApplication()).setLocation(this);
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			if (!agreed(activity.buildingResult)) {
				break;
			}
			if (!activity.hasSchoolSelected) {
				activity.buildings = activity.buildingResult.getBuilding();
				SchoolHouseMapActivity.showBuildingMarkers(activity);
			}
			break;
		case FAILED:
		case NO_NETWORK:
			tellFailure(msg.what);
			break;
		case REGION:
			if (activity.baiduMap == null) {
				break;
			}
			String code = activity.queryParams.get("regionCode");
			for (Region region : activity.regions) {
				if (code != null && code.equals(region.getCode()) && region.getGisLat() != null
						&& region.getGisLng() != null) {
					LatLng position = mapUtils.toBaidumap(new LatLng(region.getGisLat(), region.getGisLng()));
					activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(position, 15.0f));
				}
			}
			if (code == null && activity.centerUpdate != null) {
				activity.baiduMap.animateMapStatus(activity.centerUpdate);
			}
			break;
		case TYPE:
			if (activity.baiduMap != null && !activity.hasSchoolSelected) {
				MapStatusTimerTask.reload(activity);
			}
			break;
		}
	}
}
