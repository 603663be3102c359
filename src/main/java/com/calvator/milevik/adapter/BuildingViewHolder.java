/*
 * Holds the views of one collected estate row for reuse by its adapter; each field carries the id
 * of its view, and the row mixes one image, text fields and one untyped view.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one collected estate row (build_housecollectorlist_item).
 */
public class BuildingViewHolder {
	@ViewInject(R.id.collector_build_photo)
	ImageView photoImg;
	@ViewInject(R.id.collector_build_name)
	TextView nameText;
	@ViewInject(R.id.collector_build_region)
	TextView regionText;
	/**
	 * Typed as a plain View rather than a TextView, so setting its text needs a cast.
	 */
	@ViewInject(R.id.collector_build_floor)
	View floorText;
	@ViewInject(R.id.collector_build_avg_price)
	TextView avgPriceText;
	@ViewInject(R.id.collector_build_hang_rate)
	TextView hangRateText;
	@ViewInject(R.id.collector_build_trade_count)
	TextView tradeCountText;
	@ViewInject(R.id.collector_build_lease_count)
	TextView leaseCountText;
}
