package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The house to let was published (PUBLISHED): status becomes 1, the screen answers RESULT_OK with
 * PublishType 1 and shows the tip, whose button closes it. FAILED shows the server's message, 7
 * no network.
 */
public class RentPublishHandler extends Handler {
	static final int PUBLISHED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final RentOutActivity activity;

	public RentPublishHandler(RentOutActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == PUBLISHED) {
			activity.status = 1;
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("PublishType", 1));
			RentOutActivity.showTipDialog(activity);
		} else if (msg.what == NO_NETWORK) {
			ToastUtils.showToast(activity, R.string.publish_no_network);
		} else if (!Utils.isNullOrEmpty(activity.publishResult.getMsg())) {
			ToastUtils.showToast(activity, activity.publishResult.getMsg());
		} else {
			ToastUtils.showToast(activity, R.string.publish_failed);
		}
	}
}
