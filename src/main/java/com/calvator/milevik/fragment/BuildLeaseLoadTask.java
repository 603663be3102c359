/*
 * Runs api/lease/getlist off the main thread with requestBean. Only an answer with error code "0"
 * is stored in resultBean and sent as LOADED. Anything else is sent as FAILED, so the handler
 * never sees a refused answer.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/lease/getlist for a page of the estate's houses for rent and hands the answer to the
 * list's handler.
 */
public class BuildLeaseLoadTask extends AsyncTask<Void, Void, LeaseListResultBean> {
	private final BuildLeaseFragment fragment;
	private final Context context;

	public BuildLeaseLoadTask(BuildLeaseFragment fragment) {
		this.fragment = fragment;
		// The application context keeps the background request from holding the activity.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected LeaseListResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.requestBean, LeaseListResultBean.class, "api/lease/getlist", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LeaseListResultBean result) {
		// A refusal is treated like no answer, and resultBean keeps the previous page.
		if (result != null && "0".equals(result.getErrorCode())) {
			fragment.resultBean = result;
			fragment.retryHandler.sendEmptyMessage(BuildLeaseHandler.LOADED);
		} else {
			fragment.retryHandler.sendEmptyMessage(BuildLeaseHandler.FAILED);
		}
	}
}
