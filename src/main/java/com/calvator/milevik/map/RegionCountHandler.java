package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.RegionCountResult;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The region counts: ANSWERED draws a count bubble on each region, FAILED and NO_NETWORK (7) say
 * why nothing was drawn.
 */
public class RegionCountHandler extends DataHandler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final HouseMapActivity activity;
	private final Context context;

	public RegionCountHandler(HouseMapActivity activity, Context context) {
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
			RegionCountResult result = activity.dealType == 2 ? activity.leaseRegionResult : activity.regionResult;
			if ("0".equals(result.getErrorCode())) {
				activity.regionCounts = result.getRegionsCount();
				activity.drawRegionMarkers();
			} else {
				ToastUtils.showToast(context, Utils.isNullOrEmpty(result.getMsg())
						? context.getString(R.string.maps_load_failed) : result.getMsg());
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
