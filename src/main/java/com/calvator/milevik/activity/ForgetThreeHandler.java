/*
 * Handles the password reset's answer on the main thread, reading the pwdResult that the submit
 * task stored before posting ANSWERED. On success it finishes all three recovery screens through
 * their static instance fields. Otherwise it shows the server's message or a default text in a
 * toast.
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
 * ANSWERED: once the new password is set the three steps close, back to the login screen; a
 * refusal shows the server's message. NO_NETWORK (7): the server was not reached.
 */
public class ForgetThreeHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final ForgetThreeActivity activity;

	public ForgetThreeHandler(ForgetThreeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is hidden first for every message, whether the reset succeeded or
		// not.
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.pwdResult.getErrorCode())) {
				ToastUtils.showToast(activity, R.string.account_password_reset);
				// Each earlier step is finished and its static field cleared, which drops the
				// reference to the finished activity. A step whose instance is already null is
				// skipped.
				if (ForgetOneActivity.instance != null) {
					ForgetOneActivity.instance.finish();
					ForgetOneActivity.instance = null;
				}
				if (ForgetTwoActivity.instance != null) {
					ForgetTwoActivity.instance.finish();
					ForgetTwoActivity.instance = null;
				}
				activity.finish();
			} else {
				String message = activity.pwdResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_password_reset_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
