package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.FindPwdResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the FindPwdBean to api/common/findpassword and hands the FindPwdResult to the step's
 * handler (NO_NETWORK when the server could not be reached).
 */
public class ForgetThreeSubmitTask extends AsyncTask<Void, Void, FindPwdResult> {
	private final ForgetThreeActivity activity;

	public ForgetThreeSubmitTask(ForgetThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected FindPwdResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.pwdBean, FindPwdResult.class,
					"api/common/findpassword", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(FindPwdResult result) {
		if (result != null) {
			activity.pwdResult = result;
			activity.handler.sendEmptyMessage(ForgetThreeHandler.ANSWERED);
		} else {
			activity.handler.sendEmptyMessage(ForgetThreeHandler.NO_NETWORK);
		}
	}
}
