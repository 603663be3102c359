/*
 * Starts auto-login and logout from the credentials kept in the PatrolerInfo preferences, handing
 * the network work to LoginTask and LogoutTask.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.milevik.plugin.message.MessageDispatcher;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;

public class LoginUtils {
	/**
	 * Re-entry guard: set in getLogin and cleared only by LoginTask when it finishes, so after the
	 * empty-credential branch it stays true and later getLogin calls do nothing.
	 */
	static boolean loginFlag = false;
	public static void getLogin(Context context,BaseApplication application){
		if(!loginFlag){
			loginFlag = true;
			SharedPreferences settings = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
			String UserName = settings.getString("Name", null);
			String PassWord = settings.getString("PassWord", null);
			String deviceToken = settings.getString("Token", "");
			if (StringUtils.isEmpty(UserName)|| StringUtils.isEmpty(PassWord)) {

				MessageDispatcher.setUserId(context.getApplicationContext(), 0);
				MessageDispatcher.reConnect(context.getApplicationContext());
			} else {
				BaseActivity.showLoading(true, context, R.layout.progress_dialog, "正在努力加载中...");
				settings.edit().putString("cookie", null).commit();
				new LoginTask(UserName, PassWord, deviceToken, application, context, settings).execute();
			}
		}
	}
	public static void getExit(Context context,BaseApplication application){
		SharedPreferences settings = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		String CustId = settings.getString("CustId", "");
		if (!StringUtils.isEmpty(CustId)) {
			// CustId is blanked before the logout request, so a second call sends no further
			// logout until a new CustId is stored.
			settings.edit().putString("CustId", "").commit();
			String deviceToken = settings.getString("Token", "");
			new LogoutTask(application,deviceToken,context).execute();
		}
	}
}
