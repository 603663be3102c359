package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of the region list: its label.
 */
public class RegionViewHolder {
	TextView text;

	RegionViewHolder(RegionValueAdapter adapter) {
	}
}
