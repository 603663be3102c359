package com.calvator.milevik.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The lines near the tapped point: ANSWERED lists them as tags to pick (none near: said so),
 * FAILED and NO_NETWORK (7) say why nothing came.
 */
public class SearchHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BusMapActivity activity;

	public SearchHandler(BusMapActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			if (activity.roundBuses == null || activity.roundBuses.isEmpty()) {
				ToastUtils.showToast(activity, R.string.maps_no_bus);
				break;
			}
			activity.showRoundBuses();
			break;
		case FAILED:
			ToastUtils.showToast(activity, R.string.maps_load_failed);
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.maps_no_network);
			break;
		}
	}
}
