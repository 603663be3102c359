/*
 * Answers the caller with the tapped house type. The row's name and code are stored on the
 * activity, copied into the result Intent, and the activity closes with RESULT_OK.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A house type picked (住宅, 别墅): answers with its housetypeName and housetypeCode.
 */
public class HouseTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final HouseTypeActivity activity;

	public HouseTypeItemClickListener(HouseTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each map in itemMaps is read by its "name" and "code" keys; if a key is absent, its
		// extra is null.
		activity.name = activity.itemMaps.get(position).get("name");
		activity.houseTypeCode = activity.itemMaps.get(position).get("code");
		Intent data = new Intent();
		data.putExtra("housetypeName", activity.name);
		data.putExtra("housetypeCode", activity.houseTypeCode);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
