/*
 * Shows a list of directs for one type, taken from the city's DataCache when it has entries,
 * otherwise requested through LoadingDataUtils with loadCallback registered on the application
 * first. onCreate reads the type and directCode extras and the stored token into fields. onResume
 * runs one of the two paths only while loaded is false, then sets it. On the cache path the list
 * is bound with an adapter built from the cached directs. A touch that no view consumes finishes
 * the activity.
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
import com.calvator.milevik.bean.Direct;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DirectActivity extends MessageBaseActivity {
	Context context;

	BaseApplication app;

	// 朝向标签控件
	private ListView listView;

	int type;

	private String token, apiPath;
	public String directCode, title;
	private SharedPreferences prefs; // 数据存储
	private String clientId;

	ArrayList<Map<String, String>> itemMaps = new ArrayList<Map<String, String>>();

	Map<String, String> requestParams = new HashMap<String, String>();

	public CityLoadListener loadCallback;

	ArrayList<Direct> directs = new ArrayList<Direct>();

	public boolean loaded = false;

	DataCache dataStore;

	ValueAdapter adapter;
	
	/**
	 * Uses the adapter field as it stands, so onResume's cache branch builds the adapter before
	 * calling this.
	 */
	final void bindList() {

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DirectItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct);

		context = this;
		app = (BaseApplication) getApplication();

		// Defaults to 0 when the extra is absent; 0 selects no endpoint in onResume.
		type = getIntent().getIntExtra("type", 0);

		listView = (ListView) findViewById(R.id.direct_list);

		loadCallback = new DirectDataCallback(this, context);
		
		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		directCode = this.getIntent().getStringExtra("directCode");
		String directCodeMessage = "-------directCode-------" + directCode;

		// A null directCode is still stored under its key and reaches ListUtils.intiMapListView
		// with the cached list.
		requestParams.put("directCode", directCode);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilt on each resume with app.getCity(), before the loaded check.
		dataStore = new DataCache(this, app.getCity());

		if (!loaded) {

			// getDirects(type) is queried up to three times: two checks for non-null and
			// non-empty, then the read. An empty list goes to the network path, the same as null.
			if (dataStore.getDirects(type) != null
					&& dataStore.getDirects(type).size() > 0) {
				// 从缓存中获取数据
				directs = dataStore.getDirects(type);
				itemMaps = ListUtils.intiMapListView(directs, null,
						9,
						app, requestParams);
			
				adapter = ListUtils.intiAdapter(itemMaps, context);
				
				// 绑定数据
				bindList();
			} else { // 从网络加载数据

				// Every handled type, 1 to 3, maps to the same path; an unmatched type leaves
				// apiPath as it was, null the first time.
				switch (type) {
				case 1:
					apiPath = "api/trade/getdirect";
					break;
				case 2:
					apiPath = "api/trade/getdirect";
					break;
				case 3:
					apiPath = "api/trade/getdirect";
					break;
				}

				// 回调接口
				app.setUserInfo(loadCallback);
				// 加载数据
				LoadingDataUtils.loadDirects(context, token,
						app, type, apiPath);
			}
		}
		// Set whether the cache was used or a request was started, so returning to this screen
		// never repeats either.
		loaded = true;
	}

	/**
	 * Any unconsumed touch closes the screen and is reported as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
