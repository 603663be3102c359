package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * The house detail's steps: 0 the house came (its surroundings are asked next), 2 the
 * surroundings came (the details show), 1 the house did not come, 7 no network.
 */
public class DetailPageHandler extends Handler {
	private final NewDetailPageActivity activity;

	public DetailPageHandler(NewDetailPageActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.requestRoundInfo();
			break;
		case 2:
			BaseActivity.showLoading(false, null, 0, null);
			activity.showFragments();
			break;
		case 7:
			BaseActivity.showLoading(false, null, 0, null);
			activity.showStatus(activity.getString(R.string.detail_no_network), true);
			break;
		default:
			BaseActivity.showLoading(false, null, 0, null);
			String text = activity.detailResult != null && activity.detailResult.getMsg() != null
					? activity.detailResult.getMsg() : activity.getString(R.string.detail_load_failed);
			activity.showStatus(text, activity.detailResult == null);
			break;
		}
	}
}
