/*
 * Holds the views of one house row in the current lists so the adapter can reuse them: an image,
 * text views for name, distance, room details and price, and nine plain tag views, each tagged
 * with its view id.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one house row of the current lists (houselistinfo).
 */
public class HouseViewHolder2 {
	@ViewInject(R.id.house_item_pic)
	ImageView housePic;
	@ViewInject(R.id.house_item_commend)
	TextView houseCommend;
	@ViewInject(R.id.house_item_name)
	TextView houseName;
	@ViewInject(R.id.house_item_distance)
	TextView houseDistance;
	@ViewInject(R.id.house_item_room_info)
	TextView roomInfo;
	@ViewInject(R.id.house_item_lease_room_info)
	TextView leaseRoomInfo;
	@ViewInject(R.id.house_item_price)
	TextView housePrice;
	@ViewInject(R.id.house_item_price_unit)
	TextView priceUnit;
	/**
	 * Nine tag views follow, two more than the collected row has: future and ready house tags join
	 * the hot, school, tax, urgent and rent tags.
	 */
	@ViewInject(R.id.house_item_tag_hot)
	View hotTag;
	@ViewInject(R.id.house_item_tag_school)
	View schoolTag;
	@ViewInject(R.id.house_item_tag_tax)
	View taxTag;
	@ViewInject(R.id.house_item_tag_urgent_sale)
	View urgentSaleTag;
	@ViewInject(R.id.house_item_tag_urgent_rent)
	View urgentRentTag;
	@ViewInject(R.id.house_item_tag_whole_rent)
	View wholeRentTag;
	@ViewInject(R.id.house_item_tag_shared_rent)
	View sharedRentTag;
	@ViewInject(R.id.house_item_tag_future)
	View futureHouseTag;
	@ViewInject(R.id.house_item_tag_ready)
	View readyHouseTag;

	/**
	 * Takes the adapter but keeps no reference to it; every field starts null.
	 */
	public HouseViewHolder2(HouseListAdapter adapter) {
	}
}
