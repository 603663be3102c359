package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.BuildingCollectorListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the collected estates (api/collector/getbuildings) into the fragment's resultBean;
 * the handler gets 0 when done, 1 when the server gave no answer.
 */
public class BuildingLoadTask extends AsyncTask<Void, Void, BuildingCollectorListResult> {
	private final CollectorBuildFragment fragment;
	private final Context context;

	public BuildingLoadTask(CollectorBuildFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected BuildingCollectorListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.params, BuildingCollectorListResult.class,
					"api/collector/getbuildings", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingCollectorListResult result) {
		if (result != null) {
			fragment.result = result;
		}
		fragment.loadHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
