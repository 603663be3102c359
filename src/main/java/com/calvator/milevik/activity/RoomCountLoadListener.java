/*
 * Acts only on message 19, and only while the activity is not finishing. It reopens the city's
 * DataCache, reads the room types, builds the map list marked by roomParams, and hands the new
 * adapter to the activity to bind. Any other message, or one that arrives after finish, is
 * ignored.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;

/**
 * 19: the room types came from the server; they are listed ("不限" first for the bus list), the
 * incoming roomNode marked.
 */
public class RoomCountLoadListener extends CityLoadListener {
	static final int ROOM_TYPES_LOADED = 19;

	private final RoomCountActivity activity;
	private final Context context;

	public RoomCountLoadListener(RoomCountActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != ROOM_TYPES_LOADED || activity.isFinishing()) {
			return;
		}
		activity.localCache = new DataCache(context, activity.app.getCity());
		activity.roomTypes = activity.localCache.getRoomTypes();
		// A busParam of "bus" adds a leading "不限" row to the list; any other value passes null, so
		// no extra row is added.
		boolean bus = "bus".equals(activity.busParam);
		activity.roomMaps = ListUtils.intiMapListView(activity.roomTypes, bus ? "不限" : null, 6, activity.app,
				activity.roomParams);
		activity.adapter = ListUtils.intiAdapter(activity.roomMaps, context);
		activity.bindAdapter();
	}
}
