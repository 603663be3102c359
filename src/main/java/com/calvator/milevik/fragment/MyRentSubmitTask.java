/*
 * Sends the fragment's rentRequest to api/publish/rent in the background and maps the answer to
 * PUBLISHED or FAILED for the submit handler. The constructor calls getActivity(), so the task
 * must be built while the fragment is attached.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Publishes the selected house to let again (api/publish/rent) and hands the answer to the
 * submit handler.
 */
public class MyRentSubmitTask extends AsyncTask<Void, Void, PublishResultBean> {
	private final MyRentListFragment fragment;
	private final Context context;

	public MyRentSubmitTask(MyRentListFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected PublishResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.rentRequest, PublishResultBean.class, "api/publish/rent", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			// An exception becomes null, which the handler treats like a refused publish.
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishResultBean result) {
		// The fallback bean keeps publishResult non-null for the handler. Only errorCode "0"
		// counts as PUBLISHED, so a null code fails too.
		fragment.publishResult = result != null ? result : new PublishResultBean();
		fragment.rentHandler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode())
				? MyRentSubmitHandler.PUBLISHED : MyRentSubmitHandler.FAILED);
	}
}
