/*
 * Runs the data-version request off the main thread with the loading screen's city and token. A
 * successful result is stored in activity.serverVersion before the data handler is signalled, and
 * every other outcome goes through the overridable failed() hook.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.DataVersion.DataVersionResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Fetches the server's data versions. They go to the data handler, which compares them with the
 * cache; a failure goes to the network handler.
 */
public class StartupTask extends AsyncTask<Void, Void, DataVersionResult> {
	protected final LoadingActivity activity;

	public StartupTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DataVersionResult doInBackground(Void... params) {
		CityBean bean = new CityBean();
		bean.setCity(activity.app.getCity());
		bean.setToken(activity.token);
		try {
			return (DataVersionResult) ApiClient.request(bean, DataVersionResult.class,
					"api/common/getdataversion", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(DataVersionResult result) {
		// Only errorCode "0" counts as success; a null result from a thrown exception and any
		// other code both end in failed().
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.serverVersion = result;
			activity.dataHandler.sendEmptyMessage(LoadingDataHandler.VERSIONS_LOADED);
		} else {
			failed();
		}
	}

	/**
	 * StartupRetryTask overrides this to send its failure to the data handler instead; the default
	 * goes to the network handler.
	 */
	protected void failed() {
		activity.networkHandler.sendEmptyMessage(LoadingNetworkHandler.NO_NETWORK);
	}
}
