/*
 * Runs one page request for the user's houses for sale off the main thread using the fragment's
 * mineRequest, then reports through listHandler. The fragment's loading flag is true from
 * onPreExecute until onPostExecute.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/publish/getmine for a page of the user's houses for sale and hands the answer to the
 * list's handler.
 */
public class MySellListTask extends AsyncTask<Void, Void, PublishListResult> {
	private final MySellListFragment fragment;
	private final Context context;

	public MySellListTask(MySellListFragment fragment) {
		this.fragment = fragment;
		// The application context is taken here, while the fragment still has its activity, and
		// the worker thread uses it for the request.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected void onPreExecute() {
		fragment.loading = true;
	}

	@Override
	protected PublishListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.mineRequest, PublishListResult.class, "api/publish/getmine", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishListResult result) {
		fragment.loading = false;
		// Only an errorCode of "0" counts as success. listResult is replaced only then, so a
		// failure keeps the previous result.
		if (result != null && "0".equals(result.getErrorCode())) {
			fragment.listResult = result;
			fragment.listHandler.sendEmptyMessage(MySellListHandler.LOADED);
		} else {
			fragment.listHandler.sendEmptyMessage(MySellListHandler.FAILED);
		}
	}
}
