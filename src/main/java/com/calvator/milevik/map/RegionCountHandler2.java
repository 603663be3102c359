package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The school map's regions: ANSWERED puts a name bubble on each region (once the map is there),
 * FAILED and NO_NETWORK (7) say why nothing was drawn.
 */
public class RegionCountHandler2 extends DataHandler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final SchoolHouseMapActivity activity;
	private final Context context;

	public RegionCountHandler2(SchoolHouseMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			if (!"0".equals(activity.regionCountResult.getErrorCode())) {
				ToastUtils.showToast(context, Utils.isNullOrEmpty(activity.regionCountResult.getMsg())
						? context.getString(R.string.maps_load_failed) : activity.regionCountResult.getMsg());
				break;
			}
			activity.regionCounts = activity.regionCountResult.getRegionsCount();
			if (activity.baiduMap != null && !activity.hasSchoolSelected) {
				SchoolHouseMapActivity.showRegionMarkers(activity);
			}
			break;
		case FAILED:
			ToastUtils.showToast(context, R.string.maps_load_failed);
			break;
		case NO_NETWORK:
			ToastUtils.showToast(context, R.string.maps_no_network);
			break;
		}
	}
}
