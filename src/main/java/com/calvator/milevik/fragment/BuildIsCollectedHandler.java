package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.helper.BeanConverter;

/**
 * ANSWERED: an estate the server keeps for the user shows as collected and is kept locally with
 * its record id (which a later removal sends); otherwise it shows as not collected. 7 (no
 * network) leaves the box as it is.
 */
public class BuildIsCollectedHandler extends Handler {
	static final int ANSWERED = 0;

	private final BuildInfoFragment fragment;

	public BuildIsCollectedHandler(BuildInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null || msg.what != ANSWERED) {
			return;
		}
		Long recordId = "0".equals(fragment.isCollectorResult.getErrorCode()) ? fragment.isCollectorResult.getNewId()
				: null;
		fragment.collectCheckBox.setChecked(recordId != null);
		if (recordId != null) {
			try {
				Building building = (Building) BeanConverter.convert(fragment.buildingDetail, Building.class);
				building.setNewId(recordId);
				fragment.collectorDb.saveBuilding(building);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
