package com.calvator.milevik.utils;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.LogoutBean;
import com.calvator.milevik.net.ApiClient;

/**
 * API calls made without a Context at hand; they use the application context ApiClient keeps.
 */
public class ApiUtils {

	private ApiUtils() {
	}

	/**
	 * 退出登录: api/common/logout, with a 401 not sending to the login screen. Null when the call
	 * failed.
	 */
	public static BaseResultBean logout(LogoutBean logoutBean) {
		try {
			return ApiClient.request(logoutBean, BaseResultBean.class, "api/common/logout",
					ApiClient.getContext(), 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
