package com.calvator.milevik.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the estate search: its name, the keyword marked.
 */
public class BuildingViewHolder2 {
	LinearLayout container;
	TextView text;

	BuildingViewHolder2(SearchAdapter adapter) {
	}
}
