package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;

/**
 * The school filters that came from the server after the page opened: 11 the regions, 32 the
 * school types. The list is taken over and its panel is built afresh when next opened; an open
 * region panel shows the regions at once.
 */
public class SchoolConditionLoadListener extends CityLoadListener {
	private final SchoolHouseConditionActivity activity;
	private final Context context;

	public SchoolConditionLoadListener(SchoolHouseConditionActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		DataCache cache = new DataCache(context, activity.app.getCity());
		if (msg.what == 11) {
			activity.regions = cache.getRegions();
			activity.regionsLoaded = false;
			if (activity.regionPanel.isShown()) {
				activity.regionList.setAdapter(ListUtils.intiAdapter(ListUtils.intiMapListView(activity.regions, null,
						1, activity.app, activity.queryParams), context));
			}
		} else if (msg.what == 32) {
			activity.schoolTypes = cache.getSchoolTypes();
			activity.schoolTypesLoaded = false;
		}
	}
}
