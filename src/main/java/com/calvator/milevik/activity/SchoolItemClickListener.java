/*
 * Records a tapped school in the history kept in the activity's local cache under type 3, then
 * returns the school to the caller. Earlier entries with the same code are removed, the pick is
 * put at the front, and the list is cut to HISTORY_SIZE before it is saved. Only then is the
 * result intent built and the activity finished.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.School;

import java.util.ArrayList;

/**
 * A school picked from the results: kept first among the schools picked before (at most 10), and
 * handed back with its SchoolCode, SchoolName, lat and lng (result code 0).
 */
public class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	static final int HISTORY_SIZE = 10;

	private final SchoolSearchActivity activity;

	public SchoolItemClickListener(SchoolSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not School objects, and schools without an id, are ignored, because the id
		// serves as both the history key and the returned code.
		if (!(item instanceof School) || ((School) item).getId() == null) {
			return;
		}
		School school = (School) item;
		ArrayList<CustomInfo> history = activity.localCache.getCustomInfos(3);
		// The loop walks backwards so that removing an entry never skips the next one. An entry
		// with a null code is compared as -1.
		for (int i = history.size() - 1; i >= 0; i--) {
			if (school.getId().intValue() == (history.get(i).getCode() == null ? -1 : history.get(i).getCode())) {
				history.remove(i);
			}
		}
		CustomInfo picked = new CustomInfo();
		picked.setCode(school.getId().intValue());
		picked.setName(school.getName());
		picked.setLat(school.getGisLat());
		picked.setLng(school.getGisLng());
		history.add(0, picked);
		// With 10 saved entries plus the new pick, 11 entries shrink to 10 by dropping the oldest
		// one at the end.
		while (history.size() > HISTORY_SIZE) {
			history.remove(history.size() - 1);
		}
		activity.localCache.saveCustomInfos(history, 3);

		Intent data = new Intent();
		data.putExtra("SchoolCode", school.getId().longValue());
		data.putExtra("SchoolName", school.getName());
		// Coordinates are sent only when both are present; otherwise the caller gets the code and
		// name alone.
		if (school.getGisLat() != null && school.getGisLng() != null) {
			data.putExtra("lat", school.getGisLat().doubleValue());
			data.putExtra("lng", school.getGisLng().doubleValue());
		}
		activity.setResult(0, data);
		activity.finish();
	}
}
