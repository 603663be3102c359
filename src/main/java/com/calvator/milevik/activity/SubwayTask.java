/*
 * Fetches the city's subway lines, then calls loadStations for each line to keep its stations. It
 * returns "0" whatever those calls return.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;

/**
 * Reloads the subway lines and keeps each line's stations.
 */
public class SubwayTask extends LoadingTask {

	public SubwayTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		ArrayList<SubwayLine> lines = LoadingDataUtils.loadSubway(activity, activity.token, activity.app);
		for (SubwayLine line : lines) {
			LoadingDataUtils.loadStations(activity, activity.app.getCity(), line);
		}
		return "0";
	}
}
