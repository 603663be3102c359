/*
 * Handles the answer to a code resend on the main thread, using the smsResult that
 * ForgetTwoSendTask stored before posting ANSWERED. The resend link's click listener disables the
 * link. This handler turns it back on after a refusal or a network failure, and starts a new
 * countdown instead on success.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: a code sent again restarts the countdown; a refusal shows the server's message and
 * frees the resend link. NO_NETWORK (7): the server was not reached.
 */
public class ForgetTwoSendHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final ForgetTwoActivity activity;

	public ForgetTwoSendHandler(ForgetTwoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.smsResult.getErrorCode())) {
				ToastUtils.showToast(activity, R.string.account_sms_sent);
				// A new CountdownThread is made for each successful send, because a Java Thread
				// can be started only once.
				activity.countdownThread = new CountdownThread(activity);
				activity.countdownThread.start();
			} else {
				String message = activity.smsResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_sms_failed) : message);
				// Turning the link back on here lets the user try again at once, since no
				// countdown runs after a refusal.
				activity.resendView.setEnabled(true);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			activity.resendView.setEnabled(true);
			break;
		}
	}
}
