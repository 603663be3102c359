package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * The views of one saved requirement row; MyHouseAdapter finds them itself.
 */
public class MyHouseViewHolder {
	TextView houseType;
	TextView houseName;
	TextView houseInfo;
	TextView deleteButton;
}
