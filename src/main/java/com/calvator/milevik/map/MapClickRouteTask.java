/*
 * The request is filled from the activity's tap fields at construction on the UI thread, the
 * network call runs in the background, and onPostExecute checks the start time against
 * activity.lastRequestTime before telling searchHandler.
 */
package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RoundBean;
import com.calvator.milevik.bean.RoundBusResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/bus/getround for the bus lines within 1 km of the tapped point. Only the newest request
 * (its start time) is handed to the search handler.
 */
public class MapClickRouteTask extends AsyncTask<Void, Void, RoundBusResult> {
	/**
	 * Search radius in metres, so 1000 gives the 1 km circle.
	 */
	static final int DISTANCE = 1000;

	private final BusMapActivity activity;
	private final long time;
	private final RoundBean bean = new RoundBean();

	public MapClickRouteTask(BusMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		bean.setCity(activity.application.getCity());
		bean.setToken(activity.token);
		bean.setLat(activity.clickLat);
		bean.setLng(activity.clickLng);
		bean.setIsGisCoord(true);
		bean.setDist(DISTANCE);
	}

	@Override
	protected RoundBusResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, RoundBusResult.class, "api/bus/getround", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception becomes null, which onPostExecute reports as FAILED.
			return null;
		}
	}

	@Override
	protected void onPostExecute(RoundBusResult result) {
		// A later tap has set a newer lastRequestTime, so this stale answer is dropped without any
		// message.
		if (time != activity.lastRequestTime) {
			return;
		}
		// Any errorCode other than "0" is handled like no answer at all.
		if (result == null || !"0".equals(result.getErrorCode())) {
			activity.searchHandler.sendEmptyMessage(SearchHandler.FAILED);
			return;
		}
		activity.roundBuses = result.getBuses();
		activity.searchHandler.sendEmptyMessage(SearchHandler.ANSWERED);
	}
}
