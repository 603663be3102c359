/*
 * Fetches one page of transactions off the main thread using activity.request. A good answer is
 * stored in activity.response before LOADED is sent, because the handler reads it from there; any
 * other outcome sends FAILED.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingExchangeResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/getexchanges for a page of the estate's transactions and hands the answer to
 * the list's handler.
 */
public class ExchangeLoadTask extends AsyncTask<Void, Void, BuildingExchangeResultBean> {
	private final ExChangeListActivity activity;

	public ExchangeLoadTask(ExChangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BuildingExchangeResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.request, BuildingExchangeResultBean.class,
					"api/building/getexchanges", activity, 0);
		} catch (Exception e) {
			// An exception becomes null, and onPostExecute reports that as FAILED.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingExchangeResultBean result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.response = result;
			activity.handler.sendEmptyMessage(ExchangeHandler.LOADED);
		} else {
			activity.handler.sendEmptyMessage(ExchangeHandler.FAILED);
		}
	}
}
