// Stand-in for the Baidu SDK class com.baidu.mapapi.SDKInitializer. It needs no key and loads no native library;
// it keeps the application Context, which the stand-in map and search classes use for resources and the server address.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context context) {
		Context app = context.getApplicationContext();
		SDKInitializer.context = app != null ? app : context;
	}

	/** Stand-in internal: the Context given to initialize, or null before it. */
	public static Context getContext() {
		return context;
	}

	/**
	 * Stand-in internal: the app's server address, the static com.calvator.milevik.net.ApiClient.serverUrl (read by
	 * reflection, as a library can't link to the app; tests set it), else the string resource server_url, else null.
	 */
	public static String getServerUrl() {
		String url = null;
		try {
			Object value = Class.forName("com.calvator.milevik.net.ApiClient").getField("serverUrl").get(null);
			url = value instanceof String ? (String) value : null;
		} catch (ReflectiveOperationException e) {
			// not in this build: fall back to the resource
		}
		if (url == null && context != null) {
			int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
			if (id != 0) {
				url = context.getString(id);
			}
		}
		return url;
	}
}
