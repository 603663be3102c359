package com.calvator.milevik.map;

/**
 * The "上行" tab of the station panel: the stations of that direction, its route drawn.
 */
public class OnUpTabClickListener extends DirectionTabClickListener {

	public OnUpTabClickListener(BusMapActivity activity) {
		super(activity, true);
	}
}
