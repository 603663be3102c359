package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of a value list: its label.
 */
public class ValueViewHolder {
	TextView text;

	ValueViewHolder(ValueAdapter adapter) {
	}
}
