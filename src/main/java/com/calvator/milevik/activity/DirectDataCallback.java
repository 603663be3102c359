/*
 * Fills the direction picker once message 22 says the directions are cached. It reads the list for
 * the picker's type from dataStore, builds the rows and the adapter against requestParams, and
 * binds them.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;

/**
 * 22: the directions are cached; lists those of the picker's type, the current one marked.
 */
public class DirectDataCallback extends CityLoadListener {
	static final int DIRECTS_LOADED = 22;

	private final DirectActivity activity;
	private final Context context;

	public DirectDataCallback(DirectActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message leaves the list as it is, and so does a picker that is closing.
		if (msg.what != DIRECTS_LOADED || activity.isFinishing()) {
			return;
		}
		activity.directs = activity.dataStore.getDirects(activity.type);
		activity.itemMaps = ListUtils.intiMapListView(activity.directs, null, 9, activity.app, activity.requestParams);
		activity.adapter = ListUtils.intiAdapter(activity.itemMaps, context);
		activity.bindList();
	}
}
