package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Where the update check answers: the application keeps that it checked and the newer version
 * found (none when this is the newest), and the user centre's badge shows it. A check that timed
 * out counts as not done.
 */
public class MineUpdateListener implements UmengUpdateListener {
	private final MineActivity activity;

	public MineUpdateListener(MineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int status, UpdateResponse response) {
		if (status == UpdateStatus.Timeout) {
			return;
		}
		BaseApplication app = (BaseApplication) activity.getApplication();
		app.updateChecked = true;
		app.updateResponse = status == UpdateStatus.Yes ? response : null;
		if (!activity.isFinishing()) {
			activity.findViewById(R.id.update_badge_text).setVisibility(
					app.updateResponse != null ? View.VISIBLE : View.GONE);
		}
	}
}
