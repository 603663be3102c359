package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RegResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the RegBean to api/common/register and hands the RegResult to the registration handler
 * (NO_NETWORK when the server could not be reached).
 */
public class RegistTask extends AsyncTask<Void, Void, RegResult> {
	private final RegistActivity activity;

	public RegistTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RegResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.regBean, RegResult.class, "api/common/register",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RegResult result) {
		if (result != null) {
			activity.regResult = result;
			activity.regHandler.sendEmptyMessage(RegistHandler.ANSWERED);
		} else {
			activity.regHandler.sendEmptyMessage(RegistHandler.NO_NETWORK);
		}
	}
}
