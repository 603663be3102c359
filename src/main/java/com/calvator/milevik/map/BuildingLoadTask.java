package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.WebAreaBuildingResult;
import com.calvator.milevik.bean.WebMapBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/school/getmapbuildings for the school-district estates in the visible map box (of the
 * chosen school type). Only the newest map request is handed to the map's handler.
 */
public class BuildingLoadTask extends AsyncTask<Void, Void, WebAreaBuildingResult> {
	private final SchoolHouseMapActivity activity;
	private final long time;
	private final WebMapBean bean;

	public BuildingLoadTask(SchoolHouseMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		this.bean = activity.mapRequest;
	}

	@Override
	protected WebAreaBuildingResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, WebAreaBuildingResult.class, "api/school/getmapbuildings", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(WebAreaBuildingResult result) {
		if (time != activity.requestTime) {
			return;
		}
		if (result == null) {
			activity.mapHandler.sendEmptyMessage(MapDataHandler.FAILED);
			return;
		}
		activity.buildingResult = result;
		activity.mapHandler.sendEmptyMessage(MapDataHandler.ANSWERED);
	}
}
