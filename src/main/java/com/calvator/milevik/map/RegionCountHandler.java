package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.bean.RegionCountResult;

/**
 * The region counts: ANSWERED draws a count bubble on each region, FAILED and NO_NETWORK (7) say
 * why nothing was drawn.
 */
public class RegionCountHandler extends MapAnswerHandler {
	private final HouseMapActivity activity;

	public RegionCountHandler(HouseMapActivity activity, Context context) {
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
			RegionCountResult result = activity.dealType == 2 ? activity.leaseRegionResult : activity.regionResult;
			if (agreed(result)) {
				activity.regionCounts = result.getRegionsCount();
				activity.drawRegionMarkers();
			}
			break;
		case FAILED:
		case NO_NETWORK:
			tellFailure(msg.what);
			break;
		}
	}
}
