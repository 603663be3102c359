package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/getdetail for the estate (with its houses for sale and rent and its brokers)
 * and hands the answer to the detail's handler.
 */
public class LoadBuildingInfoTask extends AsyncTask<Void, Void, BuildingDetailResultBean> {
	private final BuildInfoActivity activity;

	public LoadBuildingInfoTask(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BuildingDetailResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.buildingRequest, BuildingDetailResultBean.class,
					"api/building/getdetail", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingDetailResultBean result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.buildingResult = result;
			activity.handler.sendEmptyMessage(BuildInfoHandler.BUILDING_LOADED);
		} else {
			activity.handler.obtainMessage(BuildInfoHandler.FAILED, result != null ? result.getMsg() : null)
					.sendToTarget();
		}
	}
}
