package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of the bus line search: the line's name, the keyword marked.
 */
public class BusHolder {
	TextView name;

	BusHolder(BusSearchAdapter adapter) {
	}
}
