/*
 * Runs one page of the estate search off the main thread. The constructor copies the current city,
 * keyword and pageIndex into the activity's queryBean, so the task must be built after those are
 * set. doInBackground returns null on any exception, and onPostExecute turns that into NO_NETWORK.
 * An answer is stored in activity.queryResult before ANSWERED is sent, because SearchHandler reads
 * it from there.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingQueryBean;
import com.calvator.milevik.bean.BuildingQueryResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/query for one page of estates whose name or address holds the keyword. Only
 * the newest search (its start time) is handed to the search handler.
 */
public class SearchTask extends AsyncTask<Void, Void, BuildingQueryResultBean> {
	static final int PAGE_SIZE = 20;

	private final SearchActivity activity;
	private final long time;
	private final BuildingQueryBean bean;

	public SearchTask(SearchActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		// This is the activity's own queryBean object, so its fields hold whatever the most
		// recently built task wrote.
		bean = activity.queryBean;
		bean.setCity(activity.app.getCity());
		bean.setToken(SearchActivity.token);
		bean.setKeyword(activity.keyword2);
		bean.setPi(activity.pageIndex);
		bean.setPs(PAGE_SIZE);
		bean.setIsGetAddress(true);
		bean.setIsGetGis(true);
	}

	@Override
	protected BuildingQueryResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, BuildingQueryResultBean.class, "api/building/query", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingQueryResultBean result) {
		// activity.startTime is moved on by a newer search or by clearing the box. A stale answer
		// is therefore dropped here without touching the list or the page index.
		if (time != activity.startTime) {
			return;
		}
		if (result != null) {
			activity.queryResult = result;
			SearchActivity.searchHandler.sendEmptyMessage(SearchHandler.ANSWERED);
		} else {
			SearchActivity.searchHandler.sendEmptyMessage(SearchHandler.NO_NETWORK);
		}
	}
}
