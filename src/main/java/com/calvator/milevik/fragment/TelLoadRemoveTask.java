/*
 * Sends the fragment's model to api/broker/attention off the main thread. It stores the answer in
 * baseResult and tells removeHandler how the request went.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Stops following the chosen broker (api/broker/attention, Type 1); the remove handler gets 0 when
 * done, 1 when the server gave no answer.
 */
public class TelLoadRemoveTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final CollectorBrokerFragment fragment;
	private final Context context;

	public TelLoadRemoveTask(CollectorBrokerFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.model, BaseResultBean.class, "api/broker/attention", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		// baseResult is never left null: a failed call stores an empty bean so the handler can
		// still read it. Message 0 only means an answer arrived; its error code is not checked
		// here.
		fragment.baseResult = result != null ? result : new BaseResultBean();
		fragment.removeHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
