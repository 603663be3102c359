/*
 * Lists the cached borrow-rate periods and returns the tapped one to the caller. onCreate builds
 * the rows from DataCache for the app's city, and onItemClick reads the Rate stored in the tapped
 * row. A touch that no view consumes closes the screen without a result.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.Rate;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 贷款利率: the cached rate periods by title. A pick answers with rateName, BizRate and
 * ProvidentRate (result code 1, the rate) of the period's last rate.
 */
public class RateHouseActivity extends MessageBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Built in onCreate; each row keeps a Rate under "code" and its label under "name", both read
	 * by onItemClick.
	 */
	ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate_house);
		BaseApplication app = (BaseApplication) getApplication();
		Map<String, String> params = new HashMap<String, String>();
		// The caller's current rateName is handed to the row builder.
		params.put("rateName", getIntent().getStringExtra("rateName"));
		items = ListUtils.intiRateMapListView(new DataCache(this, app.getCity()).getBorrowRates(), app, params);
		ListView listView = (ListView) findViewById(R.id.rate_list);
		listView.setAdapter(ListUtils.intiGrayAdapter(items, this));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast expects a Rate under "code"; anything else would throw here.
		Rate rate = (Rate) items.get(position).get("code");
		Intent data = new Intent();
		data.putExtra("rateName", (String) items.get(position).get("name"));
		data.putExtra("BizRate", rate.getBizRate());
		data.putExtra("ProvidentRate", rate.getProvidentRate());
		// The result code is 1 rather than RESULT_OK, so callers must check for 1.
		setResult(1, data);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no view consumed closes the screen without setting a result.
		finish();
		return true;
	}
}
