/*
 * Makes the tapped nearby line the selected line and starts loading its route, using the id and
 * name read from the row's two text views.
 */
package com.calvator.milevik.map;

import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * A line near the tapped point: it becomes the chosen line and its stations and route load.
 */
public class RoundBusClickListener implements View.OnClickListener {
	private final BusMapActivity activity;
	private final TextView idView;
	private final TextView nameView;

	public RoundBusClickListener(BusMapActivity activity, TextView idView, TextView nameView) {
		this.activity = activity;
		this.idView = idView;
		this.nameView = nameView;
	}

	@Override
	public void onClick(View v) {
		String id = idView.getText().toString();
		// A row whose id text is not an integer is ignored, and the current selection stays as it
		// was.
		if (!Utils.isInteger(id)) {
			return;
		}
		activity.busId = Utils.str2long(id);
		activity.busName = nameView.getText().toString();
		activity.params.put("BusId", id);
		activity.params.put("BusName", activity.busName);
		// Station id and name are cleared and both direction indexes are reset to 0, so no station
		// chosen on the previous line carries over.
		activity.params.put("BusStationId", null);
		activity.params.put("StationName", null);
		activity.selectedUpIndex = 0;
		activity.selectedDownIndex = 0;
		activity.loadBusRoute(activity.busId);
	}
}
