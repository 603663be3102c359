package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.LoginUtils;

/**
 * Counts the finished load steps. Once the versions are checked and no reload is running, the
 * message client starts, the saved user is logged in again, and the guide (first run) or the main
 * screen opens.
 */
public class LoadingMainHandler extends Handler {
	static final int STEP = 1;

	private final LoadingActivity activity;

	public LoadingMainHandler(LoadingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != STEP || !activity.dataChecked || activity.loadState > 0
				|| activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, activity, R.layout.milevik_loading, null);
		Intent intent = new Intent(activity, activity.showGuide ? GuideActivity.class
				: HomeActivity.class);
		activity.startActivity(intent);
		long userId = 0;
		try {
			userId = Long.parseLong(activity.prefs.getString("CustId", "0"));
		} catch (Exception e) {
			userId = 0;
		}
		LoadingActivity.initMessageDispatcher(activity, userId, activity.userName,
				activity.prefs.getString("cookie", ""));
		LoginUtils.getLogin(activity, activity.app);
		activity.finish();
	}
}
