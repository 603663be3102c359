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
 * The house for sale was published (PUBLISHED): the screen answers RESULT_OK with PublishType 0
 * and shows the prompt, whose button closes it. FAILED shows the server's message, 7 no network.
 */
public class SellHandler extends Handler {
	static final int PUBLISHED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final SellActivity activity;

	public SellHandler(SellActivity activity) {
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
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("PublishType", 0));
			SellActivity.showDialog(activity);
		} else if (msg.what == NO_NETWORK) {
			ToastUtils.showToast(activity, R.string.publish_no_network);
		} else if (!Utils.isNullOrEmpty(activity.publishResult.getMsg())) {
			ToastUtils.showToast(activity, activity.publishResult.getMsg());
		} else {
			ToastUtils.showToast(activity, R.string.publish_failed);
		}
	}
}
