/*
 * Holds the views of one broker row near an estate for reuse: a photo and four text views, each
 * tagged with its view id.
 */
package com.calvator.milevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one broker row near an estate (round_broker_item).
 */
public class RoundBrokerViewHolder {
	@ViewInject(R.id.round_broker_photo)
	ImageView photo;
	@ViewInject(R.id.round_broker_name)
	TextView name;
	@ViewInject(R.id.round_broker_phone)
	TextView phone;
	@ViewInject(R.id.round_broker_company)
	TextView company;
	@ViewInject(R.id.round_broker_store)
	TextView store;

	/**
	 * Keeps no reference to the adapter; every field starts null.
	 */
	public RoundBrokerViewHolder(RoundBrokerAdapter adapter) {
	}
}
