/*
 * Fetches region counts for the school map in the background and posts the outcome to the
 * activity's region handler. The request path and the bean reference are taken from the activity
 * when the task is built.
 */
package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.RegionCountResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/{trade,lease,new}/getregioncount for the regions of the school map. Only the newest
 * map request (its start time) is handed to the region handler.
 */
public class RegionCountTask2 extends AsyncTask<Void, Void, RegionCountResult> {
	private final SchoolHouseMapActivity activity;
	private final long time;
	private final String path;
	private final CityBean bean;

	public RegionCountTask2(SchoolHouseMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		this.path = activity.regionCountPath;
		this.bean = activity.cityRequest;
	}

	@Override
	protected RegionCountResult doInBackground(Void... params) {
		try {
			// Any exception becomes a null result, which onPostExecute reports as FAILED.
			return ApiClient.request(bean, RegionCountResult.class, path, activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RegionCountResult result) {
		// A task whose start time is no longer the activity's latest request is dropped silently.
		// This way a slow older answer never replaces the result of a newer request.
		if (time != activity.requestTime) {
			return;
		}
		if (result == null) {
			activity.regionHandler.sendEmptyMessage(RegionCountHandler2.FAILED);
			return;
		}
		activity.regionCountResult = result;
		activity.regionHandler.sendEmptyMessage(RegionCountHandler2.ANSWERED);
	}
}
