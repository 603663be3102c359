/*
 * Shows one row per named region from the HousePriceIndexResult passed as "values": the region
 * name above a line with its count and rounded average asking price. The "isrent" extra switches
 * the title, the row text and the count between leases and trades. When no rows are built, an
 * empty view is shown.
 */
package com.calvator.milevik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.bean.RegionPrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 近期成交: each region's houses for sale (for rent when "isrent") and its average asking price,
 * from the price index passed as "values".
 */
public class RecentBoughtActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_recent_bought);
		// isrent defaults to false, which gives the sold version.
		boolean rent = getIntent().getBooleanExtra("isrent", false);
		setTitleText(getString(rent ? R.string.estate_recent_leased : R.string.estate_recent_bought));
		hideRightIcon();
		hideSubtitle();
		rlLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		HousePriceIndexResult index = (HousePriceIndexResult) getIntent().getSerializableExtra("values");
		// A missing index, region result or price list leaves rows empty, which shows the empty
		// view.
		if (index != null && index.getRegionPriceResult() != null
				&& index.getRegionPriceResult().getRegionPrices() != null) {
			for (RegionPrice price : index.getRegionPriceResult().getRegionPrices()) {
				// Regions without a name are skipped.
				if (price.getRegionName() == null) {
					continue;
				}
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", price.getRegionName());
				// The format gets the count and the rounded average; for example, hangPriceAvg
				// 23456.6 is shown as 23457.
				row.put("deals", getString(rent ? R.string.estate_region_leased : R.string.estate_region_sold,
						rent ? price.getLeaseCount() : price.getTradeCount(), Math.round(price.getHangPriceAvg())));
				rows.add(row);
			}
		}
		ListView list = (ListView) findViewById(R.id.recent_bought_list);
		// simple_list_item_2 puts the name in text1 and the deals line in text2.
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "deals" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		((TextView) findViewById(R.id.recent_bought_empty)).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
