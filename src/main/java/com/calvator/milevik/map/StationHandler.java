/*
 * Handles the answer to a line's station request on the main looper, hiding the loading indicator
 * first. On success it clears the map and draws the route from the coordinates of the first entry
 * of getBusStations. When the activity is not searching, it also replaces the info panel with the
 * station panel and lists the stations, using the stored price and room names.
 */
package com.calvator.milevik.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * A line's stations: ANSWERED draws the line (first direction) and, unless its rentals already
 * show, lists its stations; FAILED and NO_NETWORK (7) say why nothing came.
 */
public class StationHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BusMapActivity activity;

	public StationHandler(BusMapActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		// Messages that arrive once the activity is finishing are ignored, but the loading
		// indicator has already been hidden.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			// A non-"0" error code or an empty station list counts as failure. The server's
			// message is shown if it is non-empty, otherwise the generic load-failed text.
			if (!"0".equals(activity.busStationResult.getErrorCode())
					|| activity.busStationResult.getBusStations() == null
					|| activity.busStationResult.getBusStations().isEmpty()) {
				String message = activity.busStationResult.getMsg();
				ToastUtils.showToast(activity, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.maps_load_failed) : message);
				break;
			}
			activity.busSelected = true;
			// Clearing the map removes the station marker as well, so its reference is dropped.
			activity.baiduMap.clear();
			activity.stationMarker = null;
			activity.gisPositions = activity.busStationResult.getBusStations().get(0).getCoords();
			if (activity.gisPositions != null && !activity.gisPositions.isEmpty()) {
				activity.drawRoute();
			}
			if (!activity.searching) {
				activity.busInfoPanel.setVisibility(View.GONE);
				activity.busStationPanel.setVisibility(View.VISIBLE);
				activity.showStations(true, activity.params.get("priceName"), activity.params.get("roomName"));
			}
			break;
		case FAILED:
			ToastUtils.showToast(activity, R.string.maps_load_failed);
			break;
		case NO_NETWORK:
			ToastUtils.showToast(activity, R.string.maps_no_network);
			break;
		}
	}
}
