package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: a code that was sent starts the countdown before another can be asked for; a refusal
 * shows the server's message and frees the button. NO_NETWORK (7): the server was not reached.
 */
public class SmsCodeHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final RegistActivity activity;

	public SmsCodeHandler(RegistActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.smsCodeResult.getErrorCode())) {
				ToastUtils.showToast(activity, R.string.account_sms_sent);
				activity.smsCountDown = new SmsCountDown(activity);
				activity.smsCountDown.start();
			} else {
				String message = activity.smsCodeResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_sms_failed) : message);
				activity.findViewById(R.id.btn_sms_code).setEnabled(true);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			activity.findViewById(R.id.btn_sms_code).setEnabled(true);
			break;
		}
	}
}
