/*
 * Fetches one page of estates in the background and reports back through the activity's
 * dataLoader. The result is stored in buildingResult before LOADED is sent, so the handler can
 * read it; a null result or any exception becomes FAILED.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/getlist for the current page of estates under the chosen conditions and hands
 * the answer to the list's handler.
 */
public class BuildListTask extends AsyncTask<Void, Void, BuildingListResult> {
	private final BuildListActivity activity;

	public BuildListTask(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BuildingListResult doInBackground(Void... params) {
		// The page number is written into the shared request bean just before sending, so the
		// request carries whatever page the refresh listener or handler last set.
		activity.buildingBean.setPi(activity.page);
		try {
			return ApiClient.request(activity.buildingBean, BuildingListResult.class, "api/building/getlist",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingListResult result) {
		if (result != null) {
			activity.buildingResult = result;
			activity.dataLoader.sendEmptyMessage(BuildListHandler.LOADED);
		} else {
			activity.dataLoader.sendEmptyMessage(BuildListHandler.FAILED);
		}
	}
}
