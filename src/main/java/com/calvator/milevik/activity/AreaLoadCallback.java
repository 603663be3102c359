/*
 * On message 14, reads the area sections of the picker's type from a new city DataCache, turns
 * them into list rows and binds them to the list.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;

/**
 * 14: the area sections of the picker's type came from the server; they are listed, the incoming
 * areaCode marked.
 */
public class AreaLoadCallback extends CityLoadListener {
	static final int AREAS_LOADED = 14;

	private final AreaActivity activity;
	private final Context context;

	public AreaLoadCallback(AreaActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other messages are ignored, and so is any message that arrives while the picker is
		// closing, so no list is bound to a closing screen.
		if (msg.what != AREAS_LOADED || activity.isFinishing()) {
			return;
		}
		activity.dataCache = new DataCache(context, activity.app.getCity());
		activity.sections = activity.dataCache.getAreas(activity.type);
		activity.items = ListUtils.intiMapListView(activity.sections, null, 7, activity.app, activity.params);
		activity.valueAdapter = ListUtils.intiAdapter(activity.items, context);
		// This call runs last, once sections, items and valueAdapter are all set.
		activity.bindListView();
	}
}
