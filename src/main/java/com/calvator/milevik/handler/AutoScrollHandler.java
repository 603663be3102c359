/*
 * Can be built on any thread, even one without its own looper, since it never uses the caller's
 * looper.
 */
package com.calvator.milevik.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 轮播自动翻页用的 Handler，跑在主线程上：翻页任务由它延时投递。
 */
public class AutoScrollHandler extends Handler {

	public AutoScrollHandler() {
		super(Looper.getMainLooper());
	}
}
