/*
 * Shows the list of agency fees, read from the DataCache when it holds entries, or else loaded
 * through LoadingDataUtils.loadAgencyFees with loadCallback registered on the application first.
 * Unlike the deck and direct screens it has no type, and it builds dataStore once in onCreate
 * rather than on each resume. The CompanyTitle extra goes into requestParams for the list
 * building. A touch no view consumes finishes the activity.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeeListActivity extends MessageBaseActivity {
	Context context;

	BaseApplication app;

	// 中介费标签控件
	private ListView listView;

	private String token;

	private SharedPreferences prefs; // 数据存储
	private String clientId;

	ArrayList<Map<String, String>> itemMaps = new ArrayList<Map<String, String>>();

	Map<String, String> requestParams = new HashMap<String, String>();

	public CityLoadListener loadCallback;

	public boolean loaded = false;

	ValueAdapter adapter;

	DataCache dataStore;

	ArrayList<String> fees = new ArrayList<String>();

	public String companyTitle;

	/**
	 * The adapter is built in onResume's cache branch just before this; the click listener is
	 * given this activity.
	 */
	final void bindList() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FeeItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_fees);

		context = this;
		app = (BaseApplication) getApplication();

		loadCallback = new FeeDataCallback(this, context);
		listView = (ListView) findViewById(R.id.agency_fees_list);

		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		companyTitle = this.getIntent().getStringExtra("CompanyTitle");
		String companyTitleMessage = "-------areaCode-------" + companyTitle;

		requestParams.put("CompanyTitle", companyTitle);
		// Built once here with the city current at creation, so onResume reuses it without
		// checking the city again.
		dataStore = new DataCache(this, app.getCity());

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume acts; an empty or null fee list starts a network load instead of
		// binding.
		if (!loaded) {
			// 从缓存中获取feiyong
			if (dataStore.getAgencyFees() != null
					&& dataStore.getAgencyFees().size() > 0) {

				// 从缓存中获取数据
				fees = dataStore.getAgencyFees();
				// Fee strings are turned into item maps along with requestParams; the adapter
				// below is built from those maps.
				itemMaps = ListUtils.intiMapListView(fees, null,
						19,
						app, requestParams);

				adapter = ListUtils.intiAdapter(itemMaps, context);

				bindList();
			} else {
				// 回调接口
				app.setUserInfo(loadCallback);
				// 加载数据
				LoadingDataUtils.loadAgencyFees(context, token, app);
			}
		}
		// Flipped after either path, so the fee list is loaded at most once per instance.
		loaded = true;
	}

	/**
	 * Consumes the touch and closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
