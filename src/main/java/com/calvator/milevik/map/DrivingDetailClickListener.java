/*
 * Collects the instruction text of each step of the driving route held by BuildMapActivity and
 * opens RouteStepActivity with that list, a distance and time title, and the driving icon.
 */
package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.calvator.milevik.R;
import com.calvator.milevik.utils.mapUtils;

import java.util.ArrayList;

/**
 * The route panel's detail button lists the steps of the driving route shown.
 */
public class DrivingDetailClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public DrivingDetailClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// instanceof is false for null as well as for transit or walking lines, so the button does
		// nothing until a driving route is current.
		if (!(activity.currentRouteLine instanceof DrivingRouteLine)) {
			return;
		}
		ArrayList<String> steps = new ArrayList<String>();
		for (DrivingRouteLine.DrivingStep step : ((DrivingRouteLine) activity.currentRouteLine).getAllStep()) {
			steps.add(step.getInstructions());
		}
		Intent intent = new Intent(activity, RouteStepActivity.class);
		intent.putExtra("title", mapUtils.getDisTime(activity.currentRouteLine).toString());
		intent.putStringArrayListExtra("route", steps);
		intent.putExtra("id", R.drawable.search_drive_icon);
		activity.startActivity(intent);
	}
}
