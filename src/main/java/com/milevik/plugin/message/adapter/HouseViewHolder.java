package com.milevik.plugin.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a house in a house card.
 */
class HouseViewHolder {
	TextView area;
	TextView floor;
	ImageView image;
	TextView price;
	TextView structure;
	TextView title;
}
