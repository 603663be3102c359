package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.AttentionBrokerResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the followed brokers (api/collector/getbrokers) into the fragment's result; the
 * load handler gets 0 when done, 1 when the server gave no answer.
 */
public class TelLoadTask extends AsyncTask<Void, Void, AttentionBrokerResult> {
	private final CollectorBrokerFragment fragment;
	private final Context context;

	public TelLoadTask(CollectorBrokerFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected AttentionBrokerResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.params, AttentionBrokerResult.class, "api/collector/getbrokers", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(AttentionBrokerResult result) {
		if (result != null) {
			fragment.result = result;
		}
		fragment.loadHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
