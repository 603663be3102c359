package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.activity.SchoolConditionLoadListener;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;

/**
 * 16: the open cities came from the server; the school map centres on the page's city and shows
 * the regions already loaded. The school filters that arrive meanwhile go to the filter panels'
 * loader.
 */
public class CityLoadCallback extends CityLoadListener {
	static final int CITIES_LOADED = 16;

	private final SchoolHouseMapActivity activity;
	private final Context context;
	private final SchoolConditionLoadListener filterLoader;

	public CityLoadCallback(SchoolHouseMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.filterLoader = new SchoolConditionLoadListener(activity, context);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != CITIES_LOADED) {
			filterLoader.handleMessage(msg);
			return;
		}
		City city = new DataCache(context, activity.app.getCity()).getCachedCity();
		if (city == null) {
			return;
		}
		activity.city = city;
		activity.centerMapOnCity();
		if (activity.regionCounts != null && !activity.regionCounts.isEmpty()) {
			SchoolHouseMapActivity.showRegionMarkers(activity);
		}
	}
}
