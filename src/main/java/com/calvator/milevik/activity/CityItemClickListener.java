package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.Map;

/**
 * A city picked: it becomes the app's city and is kept for later starts (the "city" entry), the
 * new city's regions and subway lines are loaded, and the pick goes back to the caller (result
 * code 0, extras city and cityName).
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final CityActivity activity;

	public CityItemClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null || item.get("code") == null) {
			return;
		}
		String domain = item.get("code");
		activity.currentCity = domain;
		activity.app.setCity(domain);
		if (activity.app.dbCache != null) {
			activity.app.dbCache.putValue("city", domain);
		}
		String token = activity.getSharedPreferences("PatrolerInfo", 0).getString("Token", null);
		// the loads report to the app's listener, which a list shown from the cache has not set
		activity.app.setUserInfo(activity.loadListener);
		LoadingDataUtils.loadRegions(activity.getApplicationContext(), token, activity.app);
		LoadingDataUtils.loadSub(activity.getApplicationContext(), token, activity.app);

		Intent data = new Intent();
		data.putExtra("city", domain);
		data.putExtra("cityName", item.get("name"));
		activity.setResult(0, data);
		activity.finish();
	}
}
