/*
 * Opens the step list for the transit route now shown. It sends each step's instruction text, a
 * title that mapUtils.getDisTime builds from the route, and the bus icon's resource id.
 */
package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.calvator.milevik.R;
import com.calvator.milevik.utils.mapUtils;

import java.util.ArrayList;

/**
 * The route panel's detail button lists the steps of the transit route shown.
 */
public class TransitDetailClickListener implements View.OnClickListener {
	private final BuildMapActivity activity;

	public TransitDetailClickListener(BuildMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when the current route is null or is any RouteLine other than a
		// TransitRouteLine.
		if (!(activity.currentRouteLine instanceof TransitRouteLine)) {
			return;
		}
		ArrayList<String> steps = new ArrayList<String>();
		for (TransitRouteLine.TransitStep step : ((TransitRouteLine) activity.currentRouteLine).getAllStep()) {
			steps.add(step.getInstructions());
		}
		Intent intent = new Intent(activity, RouteStepActivity.class);
		intent.putExtra("title", mapUtils.getDisTime(activity.currentRouteLine).toString());
		intent.putStringArrayListExtra("route", steps);
		intent.putExtra("id", R.drawable.search_bus_icon);
		activity.startActivity(intent);
	}
}
