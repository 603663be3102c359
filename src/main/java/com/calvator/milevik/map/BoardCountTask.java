package com.calvator.milevik.map;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BoardCountResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/{trade,lease}/getboardcount for the house counts of the boards in the visible map box
 * under the current filters. Only the newest map request is handed to the board handler.
 */
public class BoardCountTask extends AsyncTask<Void, Void, BoardCountResult> {
	private final HouseMapActivity activity;
	private final long time;
	private final String path;
	private final Object bean;

	public BoardCountTask(HouseMapActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		this.path = activity.apiPath;
		this.bean = activity.dealType == 2 ? activity.leaseBoardRequest : activity.tradeBoardRequest;
	}

	@Override
	protected BoardCountResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, BoardCountResult.class, path, activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BoardCountResult result) {
		if (time != activity.lastRequestTime) {
			return;
		}
		if (result == null) {
			activity.boardHandler.sendEmptyMessage(BoardCountHandler.FAILED);
			return;
		}
		if (activity.dealType == 2) {
			activity.leaseBoardResult = result;
		} else {
			activity.tradeBoardResult = result;
		}
		activity.boardHandler.sendEmptyMessage(BoardCountHandler.ANSWERED);
	}
}
