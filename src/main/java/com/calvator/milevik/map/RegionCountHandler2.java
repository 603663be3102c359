package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;


/**
 * The school map's regions: ANSWERED puts a name bubble on each region (once the map is there),
 * FAILED and NO_NETWORK (7) say why nothing was drawn.
 */
public class RegionCountHandler2 extends MapAnswerHandler {

	private final SchoolHouseMapActivity activity;

	public RegionCountHandler2(SchoolHouseMapActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			if (!agreed(activity.regionCountResult)) {
				break;
			}
			activity.regionCounts = activity.regionCountResult.getRegionsCount();
			if (activity.baiduMap != null && !activity.hasSchoolSelected) {
				SchoolHouseMapActivity.showRegionMarkers(activity);
			}
			break;
		case FAILED:
		case NO_NETWORK:
			tellFailure(msg.what);
			break;
		}
	}
}
