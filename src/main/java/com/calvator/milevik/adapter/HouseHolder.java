/*
 * Holds the views of one house row so the adapter can reuse them: an image, a badge, text views
 * for the listing's details and price, and seven plain tag views; each field carries the id of its
 * view.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one recommended or estate house row (buildhouse_list_item).
 */
public class HouseHolder {
	@ViewInject(R.id.buildhouse_item_photo)
	ImageView photo;
	@ViewInject(R.id.buildhouse_item_badge)
	View badge;
	@ViewInject(R.id.buildhouse_item_commend)
	TextView commend;
	@ViewInject(R.id.buildhouse_item_title)
	TextView title;
	@ViewInject(R.id.buildhouse_item_room_info)
	TextView roomInfo;
	@ViewInject(R.id.buildhouse_item_rent_room_info)
	TextView rentRoomInfo;
	@ViewInject(R.id.buildhouse_item_price)
	TextView price;
	@ViewInject(R.id.buildhouse_item_price_unit)
	TextView priceUnit;
	/**
	 * The seven tag fields are typed View, so they can be shown or hidden directly, but reading or
	 * setting text needs a cast.
	 */
	@ViewInject(R.id.buildhouse_item_tag_hot)
	View hot;
	@ViewInject(R.id.buildhouse_item_tag_school)
	View school;
	@ViewInject(R.id.buildhouse_item_tag_tax)
	View taxFree;
	@ViewInject(R.id.buildhouse_item_tag_urgent_sale)
	View urgentSale;
	@ViewInject(R.id.buildhouse_item_tag_urgent_rent)
	View urgentRent;
	@ViewInject(R.id.buildhouse_item_tag_whole_rent)
	View wholeRent;
	@ViewInject(R.id.buildhouse_item_tag_shared_rent)
	View sharedRent;

	/**
	 * Takes the adapter but keeps no reference to it; every field starts null.
	 */
	public HouseHolder(BuildHouseListAdapter adapter) {
	}
}
