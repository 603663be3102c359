/*
 * Caches the views of one followed-broker row, each bound by ViewInject to its id in agency_item,
 * so the adapter fills recycled rows without new lookups. It has no constructor, so it is built
 * with the default one.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one followed broker row (agency_item).
 */
public class BrokerViewHolder {
	@ViewInject(R.id.agency_photo)
	ImageView photoImg;
	@ViewInject(R.id.agency_name)
	TextView nameText;
	@ViewInject(R.id.agency_shop_logo)
	View shopLogo;
	@ViewInject(R.id.agency_company)
	TextView companyText;
	@ViewInject(R.id.agency_boards)
	TextView boardsText;
	@ViewInject(R.id.agency_buildings)
	TextView buildingsText;
	@ViewInject(R.id.agency_message)
	View messageView;
	@ViewInject(R.id.agency_phone)
	View phoneButton;
	@ViewInject(R.id.agency_phone_divider)
	View phoneDivider;
	@ViewInject(R.id.agency_chat)
	View chatButton;
}
