package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RoundInfoResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/getroundinfo for the places around the estate. The detail is shown either
 * way; without an answer it has no surroundings list.
 */
public class LoadRoundInfoTask extends AsyncTask<Void, Void, RoundInfoResultBean> {
	private final BuildInfoActivity activity;

	public LoadRoundInfoTask(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RoundInfoResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.roundRequest, RoundInfoResultBean.class,
					"api/building/getroundinfo", activity, 0);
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
		activity.handler.sendEmptyMessage(BuildInfoHandler.SHOW);
	}
}
