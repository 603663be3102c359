package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.BuildingImgResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads the estate's pictures (api/building/getimgs) and builds the carousel from them; without an
 * answer the carousel shows the estate's main photo only.
 */
public class BuildingImgTask extends AsyncTask<Void, Void, BuildingImgResult> {
	private final AdFragment fragment;
	private final Context context;

	public BuildingImgTask(AdFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected BuildingImgResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.buildingImgBean, BuildingImgResult.class, "api/building/getimgs", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildingImgResult result) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (result != null && "0".equals(result.getErrorCode())) {
			fragment.buildingImgResult = result;
		}
		fragment.loadAdImages();
	}
}
