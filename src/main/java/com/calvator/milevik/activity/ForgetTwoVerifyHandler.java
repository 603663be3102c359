package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: a code the server accepts opens the last step with the phone, the account ("name")
 * and the code; a refusal shows the server's message. NO_NETWORK (7): the server was not reached.
 */
public class ForgetTwoVerifyHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final ForgetTwoActivity activity;

	public ForgetTwoVerifyHandler(ForgetTwoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.baseResult.getErrorCode())) {
				Intent intent = new Intent(activity, ForgetThreeActivity.class);
				intent.putExtra("phone", activity.phone);
				intent.putExtra("name", activity.account);
				intent.putExtra("code", activity.validBean.getCode());
				activity.startActivity(intent);
			} else {
				String message = activity.baseResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_code_wrong) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
