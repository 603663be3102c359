/*
 * Handler bound to the main looper, so every message is handled on the UI thread, whichever thread
 * sends it.
 */
package com.calvator.milevik.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 基础数据加载完成的回调，消息号为加载完成的数据类别，在主线程处理
 */
public class CityLoadListener extends Handler {

	public CityLoadListener() {
		super(Looper.getMainLooper());
	}

}
