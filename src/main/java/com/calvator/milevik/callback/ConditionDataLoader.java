/*
 * Handler bound to the main looper; its messages run on the UI thread whichever thread posts them.
 */
package com.calvator.milevik.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 筛选条件数据的加载器，收到消息后加载对应的筛选数据，在主线程处理
 */
public class ConditionDataLoader extends Handler {

	public ConditionDataLoader() {
		super(Looper.getMainLooper());
	}

}
