package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.bean.City;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;

/**
 * 16: the open cities came from the server; the bus map centres on the page's city and takes
 * taps.
 */
public class CityLoadCallback2 extends CityLoadListener {
	static final int CITIES_LOADED = 16;

	private final BusMapActivity activity;
	private final Context context;

	public CityLoadCallback2(BusMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != CITIES_LOADED || activity.isFinishing()) {
			return;
		}
		activity.cityStore = new DataCache(context, activity.application.getCity());
		City city = activity.cityStore.getCachedCity();
		if (city != null) {
			activity.city = city;
			activity.initMap();
		}
	}
}
