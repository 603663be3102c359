/*
 * On message 15, rebuilds the city's DataCache and makes the company titled 杭州市标准 the chosen one,
 * with its title shown on the fee screen.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.bean.AgencyCompany;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;

/**
 * 15: the agency companies are cached. The default company, 杭州市标准, becomes the chosen one.
 */
public class AgencyCityLoadListener extends CityLoadListener {
	static final int FEES_LOADED = 15;

	private final AgencyfeeActivity activity;
	private final Context context;

	public AgencyCityLoadListener(AgencyfeeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored, so this listener acts only when the fee data is
		// reported.
		if (msg.what != FEES_LOADED) {
			return;
		}
		// A new DataCache for the app's current city is kept on the activity for later lookups.
		activity.dataCache = new DataCache(context, activity.app.getCity());
		AgencyCompany company = activity.dataCache.getCompany("杭州市标准");
		// If the default company is not in the cache, the earlier company and its label stay as
		// they were.
		if (company != null) {
			activity.company = company;
			activity.companyTitle = company.getTitle();
			activity.companyView.setText(activity.companyTitle);
		}
	}
}
