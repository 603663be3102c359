package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.activity.DataLoadCallback;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.mapUtils;

/**
 * 16: the open cities came from the server; the page's city is taken from them and the map shows
 * it. The filter lists that arrive meanwhile go to the filter bar's loader.
 */
public class CityLoadHandler extends CityLoadListener {
	static final int CITIES_LOADED = 16;

	private final HouseMapActivity activity;
	private final Context context;
	private final DataLoadCallback filterLoader;

	public CityLoadHandler(HouseMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.filterLoader = new DataLoadCallback(activity, context);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != CITIES_LOADED) {
			filterLoader.handleMessage(msg);
			return;
		}
		City city = new DataCache(context, activity.app.getCity()).getCachedCity();
		if (city == null || city.getGisLat() == null || city.getGisLng() == null) {
			return;
		}
		activity.city = city;
		activity.cityPos = new LatLng(city.getGisLat(), city.getGisLng());
		activity.cityMapPos = mapUtils.toBaidumap(activity.cityPos);
		activity.cityZoomUpdate = MapStatusUpdateFactory.newLatLngZoom(activity.cityMapPos, 13);
		activity.moveToCity();
	}
}
