package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.LeaseCollectorListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the collected leases (api/collector/getleases) into the fragment's resultBean;
 * the handler gets 0 when done, 1 when the server gave no answer.
 */
public class LoadLeaseTask extends AsyncTask<Void, Void, LeaseCollectorListResult> {
	private final CollectorLeaseFragment fragment;
	private final Context context;

	public LoadLeaseTask(CollectorLeaseFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected LeaseCollectorListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.params, LeaseCollectorListResult.class,
					"api/collector/getleases", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LeaseCollectorListResult result) {
		if (result != null) {
			fragment.result = result;
		}
		fragment.loadHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
