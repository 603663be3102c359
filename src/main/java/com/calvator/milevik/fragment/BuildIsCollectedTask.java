/*
 * Asks api/collector/iscollected off the main thread with isCollectorRequest. Only a non-null
 * answer is stored in isCollectorResult and sent to the handler as ANSWERED. A failed request
 * sends nothing, so the box keeps its current state.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.IsCollectorResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/collector/iscollected whether the user keeps this estate (type 4).
 */
public class BuildIsCollectedTask extends AsyncTask<Void, Void, IsCollectorResult> {
	private final BuildInfoFragment fragment;
	private final Context context;

	public BuildIsCollectedTask(BuildInfoFragment fragment) {
		this.fragment = fragment;
		// The application context lets the request run without holding on to the activity.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected IsCollectorResult doInBackground(Void... params) {
		try {
			// The last argument is 1 here, where the other collector requests in this document
			// pass 0.
			return ApiClient.request(fragment.isCollectorRequest, IsCollectorResult.class,
					"api/collector/iscollected", context, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(IsCollectorResult result) {
		// No FAILED message exists for this check; a null result is dropped without a message.
		if (result != null) {
			fragment.isCollectorResult = result;
			fragment.isCollectorHandler.sendEmptyMessage(BuildIsCollectedHandler.ANSWERED);
		}
	}
}
