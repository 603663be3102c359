/*
 * Fills the city screen's list when the city list has loaded. On message 16, if the screen is
 * still open, it rereads the cities from a new cache for the current city, builds the list rows
 * and the adapter, and binds them.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;

/**
 * 16: the open cities came from the server; they are listed, the current one marked.
 */
public class CityListLoadListener extends CityLoadListener {
	static final int CITIES_LOADED = 16;

	private final CityActivity activity;
	private final Context context;

	public CityListLoadListener(CityActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is ignored, and so is a screen that is closing, so no list is bound to
		// a finishing activity.
		if (msg.what != CITIES_LOADED || activity.isFinishing()) {
			return;
		}
		activity.dataCache = new DataCache(context, activity.app.getCity());
		activity.cities = activity.dataCache.getCities();
		activity.cityMaps = ListUtils.intiMapListView(activity.cities, null, 18, activity.app, activity.cityParams);
		activity.adapter = ListUtils.intiAdapter(activity.cityMaps, context);
		activity.bindCityList();
	}
}
