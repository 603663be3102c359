package com.calvator.milevik.map;

/**
 * The "下行" tab of the station panel: the stations of that direction, its route drawn.
 */
public class OnDownTabClickListener extends DirectionTabClickListener {

	public OnDownTabClickListener(BusMapActivity activity) {
		super(activity, false);
	}
}
