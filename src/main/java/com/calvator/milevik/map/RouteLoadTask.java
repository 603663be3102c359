package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BusStationBean;
import com.calvator.milevik.bean.BusStationResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/bus/getstations for both directions of a line, with their stations and route. Only
 * the newest request (its start time) is handed to the station handler.
 */
public class RouteLoadTask extends AsyncTask<Void, Void, BusStationResult> {
	private final BusMapActivity activity;
	private final long time;
	private final BusStationBean bean = new BusStationBean();

	public RouteLoadTask(BusMapActivity activity, long lineId, long time) {
		this.activity = activity;
		this.time = time;
		bean.setCity(activity.application.getCity());
		bean.setToken(activity.token);
		bean.setLineId(lineId);
		bean.setIsWithCoord(true);
	}

	@Override
	protected BusStationResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, BusStationResult.class, "api/bus/getstations", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BusStationResult result) {
		if (time != activity.lastRequestTime) {
			return;
		}
		if (result == null) {
			activity.stationHandler.sendEmptyMessage(StationHandler.FAILED);
			return;
		}
		activity.busStationResult = result;
		activity.stationHandler.sendEmptyMessage(StationHandler.ANSWERED);
	}
}
