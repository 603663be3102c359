/*
 * Handles the broker-detail result on the main thread. The loading dialog is closed first; then,
 * if the screen is still open, code 0 shows the broker and any other code shows a failure toast.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Shows the loaded broker (0); 1 no answer, 7 no network.
 */
public class DetailHandler extends Handler {
	private final BrokerActivity activity;

	public DetailHandler(BrokerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 0) {
			activity.showBrokerInfo();
		} else {
			// Every code except 7 gets the load-failed text.
			ToastUtils.showToast(activity,
					activity.getString(msg.what == 7 ? R.string.detail_no_network : R.string.detail_load_failed));
		}
	}
}
