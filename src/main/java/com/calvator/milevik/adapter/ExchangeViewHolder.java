package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * The views of one transaction row (trade_exchange_item).
 */
public class ExchangeViewHolder {
	TextView priceText;
	TextView singlePriceText;
	TextView addrText;
	TextView areaText;
	TextView dateText;
}
