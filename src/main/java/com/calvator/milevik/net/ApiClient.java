package com.calvator.milevik.net;

import android.content.Context;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.Utils;

import java.io.IOException;

/**
 * Calls of the "api/..." paths: the bean goes as a JSON body (with the stored cookie) through
 * Utils.submitPostData, and the reply is read into the result class. The server address is read
 * once from the string resource server_url.
 */
public class ApiClient {

	/**
	 * The server address, e.g. "http://127.0.0.1:8080/". Read from R.string.server_url by init
	 * unless set before (tests set it). The "api/..." base, the Client server URL and the chat hub
	 * all come from it.
	 */
	public static String serverUrl;

	private static Context appContext;

	private ApiClient() {
	}

	/**
	 * Reads server_url into serverUrl when it is not set yet, and keeps the application context.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (serverUrl == null) {
			serverUrl = context.getString(R.string.server_url);
		}
	}

	/**
	 * The application context kept by init.
	 */
	public static Context getContext() {
		return appContext;
	}

	/**
	 * The base the "api/..." paths are appended to, ending in '/'.
	 */
	public static String getApiBase() {
		String url = serverUrl != null ? serverUrl : "";
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * The server URL the "/..." method names of the Client requests are appended to, without the
	 * trailing '/'.
	 */
	public static String getServerUrl() {
		String url = serverUrl != null ? serverUrl : "";
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/**
	 * POSTs the bean to the path ("api/common/login") and returns the reply read into resultClass;
	 * its ErrorCode "0" means success. A 401 that says 未登录 comes back as ErrorCode 2 (flag 0,
	 * the login screen opened) or 0 (flag 1). Null when the server gave no usable reply.
	 *
	 * @throws IOException when the server does not answer or answers with another error status
	 */
	public static <T> T request(Object bean, Class<T> resultClass, String method, Context context,
			int flag) throws IOException {
		init(context);
		String result = Utils.submitPostData(Utils.toJson(bean), getApiBase() + method, context, flag);
		if (result == null || result.length() == 0) {
			return null;
		}
		return Utils.fromJson(result, resultClass);
	}
}
