package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.milevik.plugin.message.MessageDispatcher;

/**
 * ANSWERED: a login the server accepted saves the user (Name, PassWord, CustId) in "PatrolerInfo",
 * hands the session cookie to the chat, tells the other screens by the login broadcast and closes
 * the screen; a refused one shows the server's message. NO_NETWORK (7): the server was not
 * reached.
 */
public class LoginHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		switch (msg.what) {
		case ANSWERED:
			if ("0".equals(activity.loginResult.getErrorCode()) && activity.loginResult.getCustId() != null) {
				long custId = activity.loginResult.getCustId();
				SharedPreferences prefs = activity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
				prefs.edit().putString("Name", activity.loginBean.getName())
						.putString("PassWord", activity.loginBean.getPassword())
						.putString("CustId", "" + custId).commit();
				activity.app.setLoggedIn(true);
				String cookie = prefs.getString("cookie", "");
				MessageDispatcher.setUserId(activity.getApplicationContext(), (int) custId);
				if (!Utils.isNullOrEmpty(cookie)) {
					MessageDispatcher.setCookie(activity.getApplicationContext(), cookie);
				}
				MessageDispatcher.reConnect(activity.getApplicationContext());
				activity.sendBroadcast(new Intent("com.example.milevik.activity.login"));
				ToastUtils.showToast(activity, R.string.account_login_ok);
				activity.setResult(LoginActivity.RESULT_OK);
				activity.finish();
			} else {
				String message = activity.loginResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.account_login_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.account_no_network);
			break;
		}
	}
}
