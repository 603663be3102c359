/*
 * Holds the views of one collected house row for reuse: an image, text views for location, trade,
 * lease and price details, one untyped extra view and seven untyped tag views, each tagged with
 * its view id.
 */
package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one collected house row (build_housecollector_item).
 */
public class HouseViewHolder {
	@ViewInject(R.id.collector_house_photo)
	ImageView photoImg;
	@ViewInject(R.id.collector_house_commend)
	TextView commendText;
	@ViewInject(R.id.collector_house_location)
	TextView locationText;
	@ViewInject(R.id.collector_house_trade_info)
	TextView tradeInfoText;
	@ViewInject(R.id.collector_house_lease_info)
	TextView leaseInfoText;
	/**
	 * Typed as a plain View, so setting text on it needs a cast.
	 */
	@ViewInject(R.id.collector_house_extra_info)
	View extraInfoText;
	@ViewInject(R.id.collector_house_price)
	TextView priceText;
	@ViewInject(R.id.collector_house_price_unit)
	TextView priceUnitText;
	/**
	 * Tag fields are plain Views, meant to be toggled visible or gone rather than filled with
	 * text.
	 */
	@ViewInject(R.id.collector_tag_hot)
	View hotTag;
	@ViewInject(R.id.collector_tag_school)
	View schoolTag;
	@ViewInject(R.id.collector_tag_tax)
	View taxTag;
	@ViewInject(R.id.collector_tag_urgent_sale)
	View urgentSaleTag;
	@ViewInject(R.id.collector_tag_urgent_rent)
	View urgentRentTag;
	@ViewInject(R.id.collector_tag_whole_rent)
	View wholeRentTag;
	@ViewInject(R.id.collector_tag_shared_rent)
	View sharedRentTag;
}
