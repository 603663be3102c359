package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RoundInfoResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads what lies around the house (api/building/getroundinfo) into roundResult; the handler gets
 * 2 either way, the details show without it when it did not come.
 */
public class DetailRoundTask extends AsyncTask<Void, Void, RoundInfoResultBean> {
	private final NewDetailPageActivity activity;

	public DetailRoundTask(NewDetailPageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RoundInfoResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.roundRequest, RoundInfoResultBean.class, "api/building/getroundinfo",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RoundInfoResultBean result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.roundResult = result;
		}
		activity.handler.sendEmptyMessage(2);
	}
}
