package com.calvator.milevik.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * A station of the chosen line (row 0: the whole line): it is marked on the map and the rentals
 * near it (near the whole line) open as a list. The two hidden rows carry the station's id and its
 * position.
 */
public class StationItemClickListener implements View.OnClickListener {
	private final BusMapActivity activity;
	private final LinearLayout row;
	private final LinearLayout idRow;
	private final LinearLayout positionRow;

	public StationItemClickListener(BusMapActivity activity, LinearLayout row, LinearLayout idRow,
			LinearLayout positionRow) {
		this.activity = activity;
		this.row = row;
		this.idRow = idRow;
		this.positionRow = positionRow;
	}

	@Override
	public void onClick(View v) {
		int index = Utils.str2int(((TextView) row.getChildAt(0)).getText().toString());
		String name = ((TextView) row.getChildAt(1)).getText().toString();
		if (activity.upDirection) {
			activity.selectedUpIndex = index;
		} else {
			activity.selectedDownIndex = index;
		}
		String id = ((TextView) idRow.getChildAt(1)).getText().toString();
		String lat = ((TextView) positionRow.getChildAt(0)).getText().toString();
		String lng = ((TextView) positionRow.getChildAt(1)).getText().toString();
		if (index == 0 || !Utils.isInteger(id)) {
			activity.params.put("BusStationId", null);
			activity.params.put("StationName", name);
			activity.showStationMarker(name, null, null);
		} else {
			activity.params.put("BusStationId", id);
			activity.params.put("StationName", name);
			activity.showStationMarker(name, Utils.isNullOrEmpty(lat) ? null : Utils.str2double(lat),
					Utils.isNullOrEmpty(lng) ? null : Utils.str2double(lng));
		}
		activity.showHouseList();
	}
}
