package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the registration's SmsCodeBean to api/common/sendsmscode and hands the SmsCodeResult to
 * the SMS handler (NO_NETWORK when the server could not be reached).
 */
public class SmsCodeTask extends AsyncTask<Void, Void, SmsCodeResult> {
	private final RegistActivity activity;

	public SmsCodeTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected SmsCodeResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.smsCodeBean, SmsCodeResult.class,
					"api/common/sendsmscode", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(SmsCodeResult result) {
		if (result != null) {
			activity.smsCodeResult = result;
			activity.smsHandler.sendEmptyMessage(SmsCodeHandler.ANSWERED);
		} else {
			activity.smsHandler.sendEmptyMessage(SmsCodeHandler.NO_NETWORK);
		}
	}
}
