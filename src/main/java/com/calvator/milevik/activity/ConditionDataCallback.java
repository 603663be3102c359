/*
 * Refreshes the estate-filter screen as each filter list finishes loading. Each message rereads
 * one list from activity.dataCache. If that list's panel is open, the panel is rebuilt at once;
 * otherwise the new list waits in its field until the panel is next opened. Messages that arrive
 * after the screen starts finishing are dropped.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;

/**
 * The estate filters loaded by LoadingDataUtils: 11 regions and boards, 12 price sections, 13
 * building types. Each list is taken from the cache, and an open panel shows it at once.
 */
public class ConditionDataCallback extends CityLoadListener {
	private final BuildConditionActivity activity;
	private final Context context;

	public ConditionDataCallback(BuildConditionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 11:
			activity.regions = activity.dataCache.getRegions();
			// While tab 2 is selected, the shown region panel is not rebuilt; only the field is
			// updated.
			if (activity.regionPanel.isShown() && activity.selectedTab != 2) {
				activity.showRegionList();
			}
			break;
		case 12:
			activity.priceSections = activity.dataCache.getPriceSections();
			if (activity.pricePanel.isShown()) {
				activity.priceList.setAdapter(ListUtils.intiAdapter(ListUtils.intiMapListView(
						activity.priceSections, "不限", 5, activity.app, activity.queryParams), context));
			}
			break;
		case 13:
			activity.buildingTypes = activity.dataCache.getBuildingTypes();
			if (activity.typePanel.isShown()) {
				activity.typeList.setAdapter(ListUtils.intiAdapter(ListUtils.intiMapListView(
						activity.buildingTypes, "不限", 20, activity.app, activity.queryParams), context));
			}
			break;
		}
	}
}
