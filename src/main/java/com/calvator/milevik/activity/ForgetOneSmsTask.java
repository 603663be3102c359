package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the recovery's SmsCodeBean (op 1) to api/common/sendsmscode and hands the SmsCodeResult
 * to the step's handler (NO_NETWORK when the server could not be reached).
 */
public class ForgetOneSmsTask extends AsyncTask<Void, Void, SmsCodeResult> {
	private final ForgetOneActivity activity;

	public ForgetOneSmsTask(ForgetOneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected SmsCodeResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.smsBean, SmsCodeResult.class,
					"api/common/sendsmscode", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(SmsCodeResult result) {
		if (result != null) {
			activity.smsResult = result;
			activity.handler.sendEmptyMessage(ForgetOneHandler.ANSWERED);
		} else {
			activity.handler.sendEmptyMessage(ForgetOneHandler.NO_NETWORK);
		}
	}
}
