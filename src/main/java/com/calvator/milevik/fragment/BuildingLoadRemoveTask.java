package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Removes the chosen collected estate on the server (api/collector/remove); the delete handler gets
 * 0 when done, 1 when the server gave no answer.
 */
public class BuildingLoadRemoveTask extends AsyncTask<Void, Void, RemoveResult> {
	private final CollectorBuildFragment fragment;
	private final Context context;

	public BuildingLoadRemoveTask(CollectorBuildFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected RemoveResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.removeParams, RemoveResult.class, "api/collector/remove", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RemoveResult result) {
		fragment.removeResult = result != null ? result : new RemoveResult();
		fragment.removeHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
