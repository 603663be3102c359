/*
 * Holds the views of one recommended-broker row, each field bound by ViewInject to its id in the
 * row layout, so BrokerAdapter can fill a recycled row without looking views up again. The
 * constructor ignores its argument.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one recommended broker row (recommend_broker_list).
 */
public class BrokerHolder {
	@ViewInject(R.id.recommend_broker_photo)
	ImageView photo;
	@ViewInject(R.id.recommend_broker_name)
	TextView name;
	@ViewInject(R.id.recommend_broker_extra)
	TextView extra;
	@ViewInject(R.id.recommend_broker_company)
	TextView company;
	@ViewInject(R.id.recommend_broker_boards)
	TextView boards;
	@ViewInject(R.id.recommend_broker_buildings)
	TextView buildings;
	@ViewInject(R.id.recommend_broker_separator)
	View separator;

	public BrokerHolder(BrokerAdapter adapter) {
	}
}
