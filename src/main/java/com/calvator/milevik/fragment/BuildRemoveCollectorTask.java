/*
 * Runs api/collector/remove off the main thread with removeRequest. It stores an answer in
 * removeResult and sends ANSWERED, or sends FAILED when there is no answer, so the handler always
 * re-enables the box and can restore the tick.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the estate's record id to api/collector/remove and hands the answer to the handler.
 */
public class BuildRemoveCollectorTask extends AsyncTask<Void, Void, RemoveResult> {
	private final BuildInfoFragment fragment;
	private final Context context;

	public BuildRemoveCollectorTask(BuildInfoFragment fragment) {
		this.fragment = fragment;
		// The application context lets the request run without holding the activity.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected RemoveResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.removeRequest, RemoveResult.class, "api/collector/remove", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RemoveResult result) {
		// The result is stored before the message, because the handler reads removeResult from the
		// fragment.
		if (result != null) {
			fragment.removeResult = result;
			fragment.removeCollectorHandler.sendEmptyMessage(BuildRemoveCollectorHandler.ANSWERED);
		} else {
			fragment.removeCollectorHandler.sendEmptyMessage(BuildRemoveCollectorHandler.FAILED);
		}
	}
}
