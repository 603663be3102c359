package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the ValidSmsCodeBean to api/common/validsmscode and hands the result to the verify
 * handler (NO_NETWORK when the server could not be reached).
 */
public class ForgetTwoVerifyTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final ForgetTwoActivity activity;

	public ForgetTwoVerifyTask(ForgetTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.validBean, BaseResultBean.class,
					"api/common/validsmscode", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		if (result != null) {
			activity.baseResult = result;
			activity.verifyHandler.sendEmptyMessage(ForgetTwoVerifyHandler.ANSWERED);
		} else {
			activity.verifyHandler.sendEmptyMessage(ForgetTwoVerifyHandler.NO_NETWORK);
		}
	}
}
