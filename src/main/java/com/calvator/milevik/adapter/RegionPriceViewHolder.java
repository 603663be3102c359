package com.calvator.milevik.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one region's price bar (regionpriceinfo).
 */
public class RegionPriceViewHolder {
	TextView regionName;
	RelativeLayout tabBar;
	TextView priceBar;
	TextView priceGrowth;

	public RegionPriceViewHolder(RegionPriceAdapter adapter, byte unused) {
	}
}
