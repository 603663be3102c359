package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.TokenResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks the server for the device token and hands the result to the start handler: 1 when a token
 * came back, 7 when the server could not be reached.
 */
public class StartTask extends AsyncTask<Void, Void, TokenResult> {
	private final StartActivity activity;

	public StartTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TokenResult doInBackground(Void... params) {
		CityBean bean = new CityBean();
		bean.setCity(((BaseApplication) activity.getApplication()).getCity());
		bean.setToken(activity.prefs.getString("Token", ""));
		try {
			return (TokenResult) ApiClient.request(bean, TokenResult.class,
					"api/common/gettoken", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(TokenResult result) {
		if (result != null && "0".equals(result.getErrorCode())
				&& result.getToken() != null) {
			activity.tokenResult = result;
			activity.handler.sendEmptyMessage(StartHandler.TOKEN_LOADED);
		} else {
			activity.handler.sendEmptyMessage(StartHandler.NO_NETWORK);
		}
	}
}
