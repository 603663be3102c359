/*
 * Posts the application's city and the device token to the logout endpoint on a background thread.
 * Exceptions are printed and swallowed, and the task returns no result.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.CityBean;

class LogoutTask extends AsyncTask<Void,Void,Void>{
	private final BaseApplication baseApplication;
	private final String token;
	private final Context context;
	LogoutTask(BaseApplication baseApplication,String token,Context context){
		this.baseApplication = baseApplication;
		this.token = token;
		this.context = context;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CityBean cityBean = new CityBean();
			// The city comes from the BaseApplication passed in by LoginUtils.getExit.
			cityBean.setCity(baseApplication.getCity());
			cityBean.setToken(token);
			BaseResultBean bRB = (BaseResultBean) ApiClient.request(
					cityBean, BaseResultBean.class,
					"api/common/logout", context, 1);
			if (bRB != null && bRB.getErrorCode() != null) {
				Utils.str2int(bRB.getErrorCode()).intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}
	
}
