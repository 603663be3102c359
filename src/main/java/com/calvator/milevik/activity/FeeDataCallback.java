/*
 * Fills the agency-fee list once the cached companies are ready. A message with what 15 reads the
 * cached fees and turns them into item maps and an adapter through ListUtils. It then asks the
 * activity to bind the list.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;

/**
 * 15: the agency companies are cached; lists them, the current one marked.
 */
public class FeeDataCallback extends CityLoadListener {
	static final int FEES_LOADED = 15;

	private final FeeListActivity activity;
	private final Context context;

	public FeeDataCallback(FeeListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is dropped, and so is one that arrives after the screen began
		// finishing, so a closing activity is not rebuilt.
		if (msg.what != FEES_LOADED || activity.isFinishing()) {
			return;
		}
		activity.fees = activity.dataStore.getAgencyFees();
		activity.itemMaps = ListUtils.intiMapListView(activity.fees, null, 19, activity.app, activity.requestParams);
		activity.adapter = ListUtils.intiAdapter(activity.itemMaps, context);
		activity.bindList();
	}
}
