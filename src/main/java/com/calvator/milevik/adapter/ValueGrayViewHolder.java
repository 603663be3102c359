package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of a value list whose chosen row is shaded: its label.
 */
public class ValueGrayViewHolder {
	TextView text;

	ValueGrayViewHolder(ValueGrayAdapter adapter) {
	}
}
