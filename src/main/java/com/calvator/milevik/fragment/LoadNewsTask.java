package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.NewCollectorListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the collected new houses (api/collector/getnews) into the fragment's resultBean;
 * the handler gets 0 when done, 1 when the server gave no answer.
 */
public class LoadNewsTask extends AsyncTask<Void, Void, NewCollectorListResult> {
	private final CollectorNewFragment fragment;
	private final Context context;

	public LoadNewsTask(CollectorNewFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected NewCollectorListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.requestBean, NewCollectorListResult.class,
					"api/collector/getnews", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(NewCollectorListResult result) {
		if (result != null) {
			fragment.resultBean = result;
		}
		fragment.messageHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
