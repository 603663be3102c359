package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;

/**
 * The filter lists that came from the server after the page opened: each message names the list
 * now in the cache (11 regions, 14 areas, 17 subway, 19 room types, 20 prices, 21 ages, 22
 * directions, 23 floors, 24 house types, 25 lease ways, 26 sources, 28 delivery dates, 29 statuses,
 * 30 sorts). The list is taken over and its panel is built afresh when next shown.
 */
public class DataLoadCallback extends CityLoadListener {
	private final ConditionActivity activity;
	private final Context context;

	public DataLoadCallback(ConditionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		DataCache cache = new DataCache(context, activity.app.getCity());
		int type = activity.dealType;
		switch (msg.what) {
		case 11:
			// a region list already built keeps the pick made in it
			if (activity.regions.isEmpty()) {
				activity.boardLoaded = false;
			}
			activity.regions = cache.getRegions();
			break;
		case 14:
			activity.areaSections = cache.getAreaSections(type);
			activity.areaLoaded = false;
			break;
		case 17:
			if (activity.subwayLines.isEmpty()) {
				activity.subwayLoaded = false;
			}
			activity.subwayLines = cache.getSubwayLines();
			break;
		case 19:
			activity.roomTypes = cache.getRoomTypes();
			activity.roomCountLoaded = false;
			break;
		case 20:
			activity.priceSections = cache.getPriceSections(type);
			activity.priceLoaded = false;
			break;
		case 21:
			activity.ageSections = cache.getAgeSections(type);
			activity.ageLoaded = false;
			break;
		case 22:
			activity.directs = cache.getDirects(type);
			activity.directLoaded = false;
			break;
		case 23:
			activity.decks = cache.getDecks(type);
			activity.deckLoaded = false;
			break;
		case 24:
			activity.houseTypes = cache.getHouseTypes(type);
			activity.houseTypeLoaded = false;
			break;
		case 25:
			activity.leaseWays = cache.getLeaseWays();
			activity.leaseWayLoaded = false;
			break;
		case 26:
			activity.sources = cache.getSources(type);
			activity.sourceLoaded = false;
			break;
		case 28:
			activity.deliveryDates = cache.getDeliveryDates();
			activity.deliveryLoaded = false;
			break;
		case 29:
			activity.newStatuses = cache.getNewStatuses();
			activity.statusLoaded = false;
			break;
		case 30:
			activity.sortInfos = cache.getSortInfos();
			activity.sortLoaded = false;
			break;
		}
	}
}
