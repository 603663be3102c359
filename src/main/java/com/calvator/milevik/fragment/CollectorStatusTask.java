package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.IsCollectorResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks the server whether the shown house is collected (api/collector/iscollected) into
 * isCollectorResult; the status handler gets 0 when done, 1 when the server gave no answer.
 */
public class CollectorStatusTask extends AsyncTask<Void, Void, IsCollectorResult> {
	private final HouseInfoFragment fragment;
	private final Context context;

	public CollectorStatusTask(HouseInfoFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected IsCollectorResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.isCollectorBean, IsCollectorResult.class, "api/collector/iscollected",
					context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(IsCollectorResult result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			fragment.isCollectorResult = result;
			fragment.statusHandler.sendEmptyMessage(0);
		} else {
			fragment.statusHandler.sendEmptyMessage(1);
		}
	}
}
