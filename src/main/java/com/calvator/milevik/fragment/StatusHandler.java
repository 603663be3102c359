package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.bean.collector.HouseCollectorModel;

/**
 * Checks the collect box when the server says the house is collected, and keeps the house with its
 * record id (NewId) in the local cache, so that it can be removed later.
 */
public class StatusHandler extends Handler {
	private final HouseInfoFragment fragment;

	public StatusHandler(HouseInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || fragment.getActivity() == null || fragment.isCollectorResult.getNewId() == null) {
			return;
		}
		HouseInfoFragment.prepareCollector(fragment);
		HouseCollectorModel house = CollectHandler.collected(fragment, fragment.isCollectorResult.getNewId());
		if (house != null) {
			fragment.collectDao.insertCollector(house, fragment.type);
		}
		// The box changes without going through the listener, which would collect it again.
		fragment.collectBox.setOnCheckedChangeListener(null);
		fragment.collectBox.setChecked(true);
		fragment.collectBox.setOnCheckedChangeListener(new CollectCheckListener(fragment));
	}
}
