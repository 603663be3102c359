package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the login screen's LoginBean to api/common/login and hands the LoginResult to its
 * handler: ANSWERED with the reply, NO_NETWORK when the server could not be reached.
 */
public class LoginTask extends AsyncTask<Void, Void, LoginResult> {
	private final LoginActivity activity;

	public LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected LoginResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.loginBean, LoginResult.class, "api/common/login",
					activity, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LoginResult result) {
		if (result != null) {
			activity.loginResult = result;
			activity.handler.sendEmptyMessage(LoginHandler.ANSWERED);
		} else {
			activity.handler.sendEmptyMessage(LoginHandler.NO_NETWORK);
		}
	}
}
