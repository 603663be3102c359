package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: a registration the server took keeps the phone as the login name and goes back to
 * the login screen (RESULT_OK), which shows it; a refusal shows the server's message. NO_NETWORK
 * (7): the server was not reached.
 */
public class RegistHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final RegistActivity activity;

	public RegistHandler(RegistActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.regResult.getErrorCode())) {
				activity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).edit()
						.putString("Name", activity.regBean.getPhone()).commit();
				if (activity.smsCountDown != null) {
					activity.smsCountDown.cancel();
				}
				ToastUtils.showToast(activity, R.string.account_regist_ok);
				activity.setResult(RegistActivity.RESULT_OK);
				activity.finish();
			} else {
				String message = activity.regResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_regist_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
