package com.calvator.milevik.fragment;

import android.app.Activity;
import android.os.Message;

import com.calvator.milevik.handler.AutoScrollHandler;

/**
 * Posts the carousel's turning; nothing is posted any more once its screen is closing.
 */
public class CycleHandler extends AutoScrollHandler {
	private final Activity activity;

	public CycleHandler(CycleViewPager fragment, Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
}
