package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of a value list that leads on to a second list: its label.
 */
public class ValueNavViewHolder {
	TextView text;

	ValueNavViewHolder(ValueNavAdapter adapter) {
	}
}
