/*
 * Initializes the Baidu Maps SDK with the application context when the process starts.
 */
package com.milevik.plugin.message;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class TestApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
	}
}
