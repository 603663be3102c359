package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingCountResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/{trade,lease}/getbuildingcount for the house counts of the estates in the visible map
 * box under the current filters. Only the newest map request is handed to the page's handler.
 */
public class BuildingCountTask extends AsyncTask<Void, Void, BuildingCountResult> {
	private final HouseMapActivity activity;
	private final long time;
	private final String path;
	private final Object bean;

	public BuildingCountTask(HouseMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		this.path = activity.apiPath;
		this.bean = activity.dealType == 2 ? activity.leaseBuildingRequest : activity.tradeBuildingRequest;
	}

	@Override
	protected BuildingCountResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, BuildingCountResult.class, path, activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingCountResult result) {
		if (time != activity.lastRequestTime) {
			return;
		}
		if (result == null) {
			activity.handler.sendEmptyMessage(BuildingCountHandler.FAILED);
			return;
		}
		if (activity.dealType == 2) {
			activity.leaseBuildingResult = result;
		} else {
			activity.tradeBuildingResult = result;
		}
		activity.handler.sendEmptyMessage(BuildingCountHandler.ANSWERED);
	}
}
