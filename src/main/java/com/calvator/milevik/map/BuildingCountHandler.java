/*
 * Runs on the map page's queue and mostly forwards to the activity. Count answers are checked with
 * agreed and then drawn. Filter messages move the map or reload it. A location message either
 * applies the fix as a filter or centres the city. Every message is dropped while the activity is
 * finishing.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BuildingCountResult;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;

/**
 * The map page's handler. ANSWERED draws the estate counts (and centres a newly chosen estate),
 * FAILED and NO_NETWORK (7) say why nothing was drawn. The filter bar sends SUBMIT (10, reload the
 * counts of the shown level under the new filters), REGION (11, the region or the whole city),
 * BOARD (12), LINE (13), STATION (14); LOCATED (15) is a location fix.
 */
public class BuildingCountHandler extends MapAnswerHandler {
	static final int SUBMIT = 10;
	static final int REGION = 11;
	static final int BOARD = 12;
	static final int LINE = 13;
	static final int STATION = 14;
	static final int LOCATED = 15;

	private final HouseMapActivity activity;

	public BuildingCountHandler(HouseMapActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			// Picks the lease result when dealType is 2 and the trade result otherwise, the same
			// field the count task filled.
			BuildingCountResult result = activity.dealType == 2 ? activity.leaseBuildingResult
					: activity.tradeBuildingResult;
			if (!agreed(result)) {
				break;
			}
			activity.buildingCounts = result.getBuildingsCount();
			activity.drawBuildingMarkers();
			String building = activity.filterParams.get("buildingCode ");
			// Moves only when the chosen code differs from lastParams. For example, filter 42 with
			// last 17 centres the estate, but filter 42 with last 42 just redraws.
			if (building != null && activity.buildingCounts != null
					&& !building.equals(activity.lastParams.get("buildingCode "))) {
				activity.moveToBuilding();
			}
			break;
		case FAILED:
		case NO_NETWORK:
			tellFailure(msg.what);
			break;
		case SUBMIT:
			activity.refreshCondition();
			MapStatusDelayTask.reload(activity);
			break;
		case REGION:
			// A null regionCode means the whole city is chosen.
			if (activity.filterParams.get("regionCode") == null) {
				activity.moveToCity();
			} else {
				activity.moveToRegion();
			}
			break;
		case BOARD:
			activity.moveToBoard();
			break;
		case LINE:
			activity.moveToSubwayLine();
			break;
		case STATION:
			activity.moveToStation();
			break;
		case LOCATED:
			if (activity.lastMenu == 3) {
				// Without a fix, the loading dialog closes and a toast is shown, and the filters
				// stay as they were.
				if (!activity.locationReady) {
					BaseActivity.showLoading(false, null, 0, null);
					ToastUtils.showToast(context, R.string.maps_locate_failed);
					break;
				}
				// toGis gives one comma-joined string, split by Utils.stringAgo and
				// Utils.stringAfter into Lat and Lng.
				String gis = mapUtils.toGis(activity.location.latitude, activity.location.longitude);
				activity.filterParams.put("Lat", Utils.stringAgo(gis, ","));
				activity.filterParams.put("Lng", Utils.stringAfter(gis, ","));
				// Locating replaces the area filters: region, board, subway and station are
				// cleared, and boardLoaded and subwayLoaded are reset.
				activity.filterParams.put("regionCode", null);
				activity.filterParams.put("boardCode", null);
				activity.filterParams.put("subwayCode", null);
				activity.filterParams.put("stationCode", null);
				activity.filterParams.put("IsSubway", "false");
				activity.boardLoaded = false;
				activity.subwayLoaded = false;
				activity.mapReady = true;
				activity.refreshCondition();
				activity.moveToMyLocation();
			} else if (!activity.mapReady) {
				activity.mapReady = true;
				activity.moveToCity();
			}
			break;
		}
	}
}
