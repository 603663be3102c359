package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of the school search: the school's name, the keyword marked.
 */
public class SchoolViewHolder {
	TextView name;

	SchoolViewHolder(SchoolSearchAdapter adapter) {
	}
}
