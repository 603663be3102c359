package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RegionCountResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/{trade,lease}/getregioncount for the house counts of every region under the current
 * filters. Only the newest map request (its start time) is handed to the region handler.
 */
public class RegionCountTask extends AsyncTask<Void, Void, RegionCountResult> {
	private final HouseMapActivity activity;
	private final long time;
	private final String path;
	private final Object bean;

	public RegionCountTask(HouseMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		this.path = activity.apiPath;
		this.bean = activity.dealType == 2 ? activity.leaseRegionCount : activity.tradeRegionCount;
	}

	@Override
	protected RegionCountResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, RegionCountResult.class, path, activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RegionCountResult result) {
		if (time != activity.lastRequestTime) {
			return;
		}
		if (result == null) {
			activity.regionHandler.sendEmptyMessage(RegionCountHandler.FAILED);
			return;
		}
		if (activity.dealType == 2) {
			activity.leaseRegionResult = result;
		} else {
			activity.regionResult = result;
		}
		activity.regionHandler.sendEmptyMessage(RegionCountHandler.ANSWERED);
	}
}
