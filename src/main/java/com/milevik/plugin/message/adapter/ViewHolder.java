package com.milevik.plugin.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.milevik.view.UnscrollListView;

/**
 * The views of a chat row; each row layout has the ones of its message type.
 */
class ViewHolder {
	ImageView avatar;
	TextView content;
	UnscrollListView houseList;
	ImageView image;
	TextView locationAddr;
	TextView locationName;
	ImageView msgStatus;
	TextView timeTip;
	TextView timestamp;
}
