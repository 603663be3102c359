/*
 * Handler bound to the main looper, so its messages are handled on the UI thread.
 */
package com.calvator.milevik.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 数据（定位、区域、地图覆盖物等）就绪后通知页面的Handler，在主线程处理
 */
public class DataHandler extends Handler {

	public DataHandler() {
		super(Looper.getMainLooper());
	}

}
