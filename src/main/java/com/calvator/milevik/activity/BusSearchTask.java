package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BusResult;
import com.calvator.milevik.bean.BuskeyBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/bus/query for one page of bus lines whose name or stops hold the keyword. Only the
 * newest search (its start time) is handed to the search handler.
 */
public class BusSearchTask extends AsyncTask<Void, Void, BusResult> {
	static final int PAGE_SIZE = 20;

	private final BusSearchActivity activity;
	private final long time;
	private final BuskeyBean bean;

	public BusSearchTask(BusSearchActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		bean = activity.busKeyBean;
		bean.setCity(activity.app.getCity());
		bean.setToken(activity.token);
		bean.setKeyword(activity.searchKey);
		bean.setPi(activity.pageIndex);
		bean.setPs(PAGE_SIZE);
	}

	@Override
	protected BusResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, BusResult.class, "api/bus/query", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BusResult result) {
		if (time != activity.lastRequestTime) {
			return;
		}
		if (result == null) {
			BusSearchActivity.handler.sendEmptyMessage(BusSearchHandler.FAILED);
			return;
		}
		activity.busResult = result;
		BusSearchActivity.handler.sendEmptyMessage(BusSearchHandler.ANSWERED);
	}
}
