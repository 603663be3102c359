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
 * ANSWERED: once the code is sent the second step opens with the phone and the account ("name");
 * a refusal shows the server's message under the fields. NO_NETWORK (7): the server was not
 * reached.
 */
public class ForgetOneHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final ForgetOneActivity activity;

	public ForgetOneHandler(ForgetOneActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.smsResult.getErrorCode())) {
				activity.hintText.setText(R.string.account_forget_hint);
				Intent intent = new Intent(activity, ForgetTwoActivity.class);
				intent.putExtra("phone", activity.smsBean.getPhone());
				String account = activity.accountInput.getText().toString().trim();
				intent.putExtra("name", account.length() > 0 ? account : activity.smsBean.getPhone());
				activity.startActivity(intent);
			} else {
				String message = activity.smsResult.getMsg();
				activity.hintText.setText(Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_sms_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
