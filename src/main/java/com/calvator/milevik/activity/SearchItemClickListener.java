/*
 * Handles a tap in the estate results and ignores any row whose item is not a Building. The pick
 * is written to the data cache's history list before the search screen closes. It goes back to the
 * caller with its name, id and GIS latitude and longitude. The history read and the history
 * written both use list key 1.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.bean.BuildingQueryResultBean.Building;
import com.calvator.milevik.bean.CustomInfo;

import java.util.ArrayList;

/**
 * An estate picked from the results: kept first among the estates picked before (at most 10), and
 * handed back with its buildingName, "buildingCode " and position (result code 0).
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * This is the length limit of the history list. Entries are dropped from its end, so the
	 * oldest picks go first.
	 */
	static final int HISTORY_SIZE = 10;

	private final SearchActivity activity;

	public SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Building)) {
			return;
		}
		Building building = (Building) item;
		ArrayList<CustomInfo> history = activity.dataCache.getCustomInfos(1);
		// The loop walks backwards so that removing an entry does not skip the one after it. Every
		// earlier entry with the same name is removed, so picking an estate again moves it to the
		// front. For example, [A, B, C] with B picked becomes [B, A, C].
		for (int i = history.size() - 1; i >= 0; i--) {
			if (building.getName().equals(history.get(i).getName())) {
				history.remove(i);
			}
		}
		CustomInfo picked = new CustomInfo();
		picked.setCode((int) building.getId());
		picked.setName(building.getName());
		picked.setLat(building.getGisLat());
		picked.setLng(building.getGisLng());
		history.add(0, picked);
		// Adding at the front can push the list one past the limit. For example, eleven entries
		// lose the last one and keep ten.
		while (history.size() > HISTORY_SIZE) {
			history.remove(history.size() - 1);
		}
		activity.dataCache.saveCustomInfos(history, 1);

		Intent data = new Intent();
		data.putExtra("buildingName", building.getName());
		// The key ends with a space, so a reader must ask for "buildingCode " with that space to
		// find the id.
		data.putExtra("buildingCode ", building.getId());
		data.putExtra("lat", building.getGisLat());
		data.putExtra("lng", building.getGisLng());
		activity.setResult(0, data);
		activity.finish();
	}
}
