package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: feedback the server kept thanks the user and closes the screen; a refusal shows the
 * server's message. NO_NETWORK (7): the server was not reached.
 */
public class FeedbackHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final FeedBackActivity activity;

	public FeedbackHandler(FeedBackActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.result.getErrorCode())) {
				ToastUtils.showToast(activity, R.string.account_feedback_ok);
				activity.finish();
			} else {
				String message = activity.result.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_feedback_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
