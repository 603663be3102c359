/*
 * Runs the stored-credential login request on a background thread. Error code 0 saves the returned
 * CustId and reconnects MessageDispatcher with the saved cookie, or as user 0 when none; any other
 * code or an exception clears CustId and PassWord, opens LoginActivity and reconnects as user 0.
 * Every path then sends a broadcast and clears LoginUtils.loginFlag so a later getLogin can start
 * a new attempt.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.milevik.plugin.message.MessageDispatcher;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.LoginBean;
import com.calvator.milevik.bean.LoginResult;

class LoginTask extends AsyncTask<Void,Void,Void>{
	private final String name;
	private final String password;
	private final String token;
	private final BaseApplication baseApplication;
	private final Context context;
	private final SharedPreferences settings;
	LoginTask(String name,String password,String token,BaseApplication baseApplication,Context context,SharedPreferences settings){
		this.name = name;
		this.password = password;
		this.token = token;
		this.baseApplication = baseApplication;
		this.context = context;
		this.settings = settings;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			LoginBean loginBean = new LoginBean();
			loginBean.setName(name);
			loginBean.setPassword(password);
			loginBean.setToken(token);
			loginBean.setCustType(1);
			LoginResult loginResult = (LoginResult) ApiClient.request(
					loginBean, LoginResult.class,
					"api/common/login", context, 1);
			// A null result or null error code skips both branches and goes straight to the
			// broadcast and flag reset.
			if (loginResult != null && loginResult.getErrorCode() != null) {
				int errorCode = Utils.str2int(loginResult.getErrorCode());
				switch (errorCode) {
				case 0:
					BaseActivity.showLoading(false, context, R.layout.progress_dialog, "正在努力加载中...");
					// LoginUtils.getLogin set the cookie to null before starting this task, so a
					// non-empty value here was written after that clear.
					String cookie = settings.getString("cookie", "");
					settings.edit()
							.putString("CustId", "" + loginResult.getCustId())
							.commit();
					if (!StringUtils.isEmpty(cookie)) {
						MessageDispatcher.setCookie(context.getApplicationContext(), cookie);
						MessageDispatcher.reConnect(context.getApplicationContext());
					} else {
						MessageDispatcher.setUserId(context.getApplicationContext(), 0);
						MessageDispatcher.reConnect(context.getApplicationContext());
					}
					break;
				default:
					String text = "自动登陆失败" + errorCode;
					BaseActivity.showLoading(false, context, R.layout.progress_dialog, "正在努力加载中...");
					Intent intent = new Intent(context,LoginActivity.class);
					// Each key is removed by its own commit; putString with a null value removes
					// the entry.
					settings.edit().putString("CustId", null).commit();
					settings.edit().putString("PassWord", null).commit();
					intent.putExtra("from", "LoadingActivity");
					context.startActivity(intent);
					MessageDispatcher.setUserId(context.getApplicationContext(), 0);
					MessageDispatcher.reConnect(context.getApplicationContext());
					break;
				}
			}
		} catch (Exception e) {
			// Network or parse failures take the same recovery as a nonzero error code:
			// credentials cleared, login screen opened, dispatcher reset to user 0.
			BaseActivity.showLoading(false, context, R.layout.progress_dialog, "正在努力加载中...");
			settings.edit().putString("CustId", null).commit();
			settings.edit().putString("PassWord", null).commit();
			Intent intent = new Intent(context,LoginActivity.class);
			intent.putExtra("from", "LoadingActivity");
			context.startActivity(intent);
			e.printStackTrace();
			MessageDispatcher.setUserId(context.getApplicationContext(), 0);
			MessageDispatcher.reConnect(context.getApplicationContext());
		}
		Intent intent = new Intent("com.example.milevik.activity.login");
		context.sendBroadcast(intent);
		// Reset last so that a getLogin call cannot start a second task while this one is still
		// running.
		LoginUtils.loginFlag = false;
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
	
}
