/*
 * Sends the fragment's cancelRequest to api/publish/cancel in the background and maps the answer
 * to CANCELLED or FAILED for the sell cancel handler. The constructor calls getActivity(), so the
 * task must be built while the fragment is attached.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/publish/cancel to take the selected house for sale down and hands the answer to the
 * cancel handler.
 */
public class MySellCancelTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final MySellListFragment fragment;
	private final Context context;

	public MySellCancelTask(MySellListFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.cancelRequest, BaseResultBean.class, "api/publish/cancel", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			// An exception becomes a null result, which is handled the same way as a refused
			// cancel.
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		// The fallback bean keeps baseResult non-null for the handler. For example, errorCode "3"
		// with msg "x" gives FAILED, and the handler shows "x".
		fragment.baseResult = result != null ? result : new BaseResultBean();
		fragment.cancelHandler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode())
				? MySellCancelHandler.CANCELLED : MySellCancelHandler.FAILED);
	}
}
