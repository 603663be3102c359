/*
 * Posts the activity's rentBean to api/publish/rent off the main thread. Back on the main thread,
 * it stores the answer in the activity and signals publishHandler with PUBLISHED or FAILED. The
 * bean is read only when doInBackground runs, so it must be filled before the task starts.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the house to let to api/publish/rent and hands the answer to the screen's handler.
 */
public class RentPublishTask extends AsyncTask<Void, Void, PublishResultBean> {
	private final RentOutActivity activity;
	private final Context context;

	public RentPublishTask(RentOutActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	@Override
	protected PublishResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.rentBean, PublishResultBean.class, "api/publish/rent", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishResultBean result) {
		// A failed request still leaves an empty, non-null bean in publishResult, so the handler
		// can read it without a null check. Success requires an errorCode of "0".
		activity.publishResult = result != null ? result : new PublishResultBean();
		activity.publishHandler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode())
				? RentPublishHandler.PUBLISHED : RentPublishHandler.FAILED);
	}
}
