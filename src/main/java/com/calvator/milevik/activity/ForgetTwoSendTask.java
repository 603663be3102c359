package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the resend's SmsCodeBean to api/common/sendsmscode and hands the SmsCodeResult to the
 * send handler (NO_NETWORK when the server could not be reached).
 */
public class ForgetTwoSendTask extends AsyncTask<Void, Void, SmsCodeResult> {
	private final ForgetTwoActivity activity;

	public ForgetTwoSendTask(ForgetTwoActivity activity) {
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
			activity.sendHandler.sendEmptyMessage(ForgetTwoSendHandler.ANSWERED);
		} else {
			activity.sendHandler.sendEmptyMessage(ForgetTwoSendHandler.NO_NETWORK);
		}
	}
}
