/*
 * Holds the views of one estate row so the adapter can reuse them instead of finding them again;
 * each field is tagged with the id of the view it stands for.
 */
package com.calvator.milevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one estate row (buildlist_item).
 */
public class BuildHolder {
	@ViewInject(R.id.build_item_photo)
	ImageView photo;
	@ViewInject(R.id.build_item_name)
	TextView name;
	@ViewInject(R.id.build_item_region)
	TextView region;
	@ViewInject(R.id.build_item_distance)
	TextView distance;
	@ViewInject(R.id.build_item_avg_price)
	TextView avgPrice;
	@ViewInject(R.id.build_item_hang_rate)
	TextView hangRate;
	@ViewInject(R.id.build_item_trade_count)
	TextView tradeCount;
	@ViewInject(R.id.build_item_lease_count)
	TextView leaseCount;

	/**
	 * Takes the adapter that builds the rows but keeps no reference to it, so every field starts
	 * null.
	 */
	public BuildHolder(BuildListAdapter adapter) {
	}
}
