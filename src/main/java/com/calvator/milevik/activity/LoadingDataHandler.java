package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 1: the server's data versions came in; the stale lists are reloaded and the versions kept as
 * the cache's own. 7: the retry found no network.
 */
public class LoadingDataHandler extends Handler {
	static final int VERSIONS_LOADED = 1;
	static final int NO_NETWORK = 7;

	private final LoadingActivity activity;

	public LoadingDataHandler(LoadingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case VERSIONS_LOADED:
			LoadingActivity.loadBaseData(activity);
			activity.dataCache.saveDataVersion(activity.serverVersion);
			activity.dataChecked = true;
			activity.mainHandler.sendEmptyMessage(LoadingMainHandler.STEP);
			break;
		case NO_NETWORK:
			LoadingNetworkHandler.showNoNetwork(activity);
			break;
		}
	}
}
