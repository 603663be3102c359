/*
 * Runs api/collector/add off the main thread with the fragment's collectorRequest. It stores an
 * answer in addCollectorResult, then sends ANSWERED. When there is no answer it sends FAILED, so
 * the handler always re-enables the box.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.AddCollectorResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the estate to api/collector/add and hands the answer (its record id) to the handler.
 */
public class BuildAddCollectorTask extends AsyncTask<Void, Void, AddCollectorResult> {
	private final BuildInfoFragment fragment;
	private final Context context;

	public BuildAddCollectorTask(BuildInfoFragment fragment) {
		this.fragment = fragment;
		// The application context lives as long as the app, so the request does not hold on to the
		// activity.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected AddCollectorResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.collectorRequest, AddCollectorResult.class, "api/collector/add",
					context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(AddCollectorResult result) {
		if (result != null) {
			// The result is stored before the message is sent, because the handler reads it from
			// the fragment.
			fragment.addCollectorResult = result;
			fragment.addCollectorHandler.sendEmptyMessage(BuildAddCollectorHandler.ANSWERED);
		} else {
			fragment.addCollectorHandler.sendEmptyMessage(BuildAddCollectorHandler.FAILED);
		}
	}
}
