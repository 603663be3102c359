/*
 * Fills the decoration picker once message 23 says the decorations are cached. It reads the list
 * for the picker's type from dataStore, builds the rows and the adapter against requestParams, and
 * binds them.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;

/**
 * 23: the decorations are cached; lists those of the picker's type, the current one marked.
 */
public class DeckDataCallback extends CityLoadListener {
	static final int DECKS_LOADED = 23;

	private final DeckActivity activity;
	private final Context context;

	public DeckDataCallback(DeckActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message leaves the list as it is, and so does a picker that is closing.
		if (msg.what != DECKS_LOADED || activity.isFinishing()) {
			return;
		}
		activity.decks = activity.dataStore.getDecks(activity.type);
		activity.itemMaps = ListUtils.intiMapListView(activity.decks, null, 10, activity.app, activity.requestParams);
		activity.adapter = ListUtils.intiAdapter(activity.itemMaps, context);
		activity.bindList();
	}
}
