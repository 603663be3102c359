/*
 * Copies the current keyword, page and city into the activity's queryBean when the task is built,
 * and marks the activity busy. It then sends that bean to api/school/query in the background. On
 * the main thread, an answer is used only if this task's time still equals activity.searchTime. A
 * null answer sends FAILED; any other answer goes into queryResult and sends ANSWERED.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.SchoolQueryBean;
import com.calvator.milevik.bean.SchoolQueryResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/school/query for one page of schools whose name holds the keyword. Only the newest
 * search (its start time) is handed to the search handler.
 */
public class SchoolSearchTask extends AsyncTask<Void, Void, SchoolQueryResult> {
	/**
	 * Each request asks for 20 schools per page.
	 */
	static final int PAGE_SIZE = 20;

	private final SchoolSearchActivity activity;
	private final long time;
	private final SchoolQueryBean bean;

	public SchoolSearchTask(SchoolSearchActivity activity, long time) {
		this.activity = activity;
		this.time = time;
		// These fields are set on the calling thread, from the activity's state at the moment the
		// task is created.
		bean = activity.queryBean;
		bean.setCity(activity.app.getCity());
		bean.setToken(SchoolSearchActivity.token);
		bean.setKeyword(activity.searchKeyword);
		bean.setPi(activity.pageIndex);
		bean.setPs(PAGE_SIZE);
		activity.isLoading = true;
	}

	@Override
	protected SchoolQueryResult doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, SchoolQueryResult.class, "api/school/query", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(SchoolQueryResult result) {
		// Comparing start times drops the answer of any search replaced since, for example by
		// newer typing or a cleared box.
		if (time != activity.searchTime) {
			return;
		}
		if (result == null) {
			SchoolSearchActivity.networkHandler.sendEmptyMessage(SchoolSearchHandler.FAILED);
			return;
		}
		activity.queryResult = result;
		SchoolSearchActivity.networkHandler.sendEmptyMessage(SchoolSearchHandler.ANSWERED);
	}
}
