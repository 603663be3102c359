/*
 * Shows a house-type picker list with two fixed entries, residential (id 1) and villa (id 2). The
 * current code from the intent goes into extras for ListUtils, which builds the row maps and the
 * ValueAdapter. The item click listener receives this activity and can read its public fields. Any
 * touch the list does not consume closes the activity.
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
import com.calvator.milevik.bean.House_Type;
import com.calvator.milevik.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 户型
 * 
 */
public class HouseTypeActivity extends MessageBaseActivity {
	private ListView listView;
	ArrayList<Map<String, String>> itemMaps = new ArrayList<Map<String, String>>();
	Map<String, String> extras = new HashMap<String, String>();
	ValueAdapter adapter;
	private int type;
	private String token;
	private String clientId;
	Context context;
	private BaseApplication app;
	private SharedPreferences prefs;
	public boolean flag = false;
	public String houseTypeCode;
	public String name;
	ArrayList<House_Type> houseTypes=new ArrayList<House_Type>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.housetype_layout);
		context = this;
		app=(BaseApplication)getApplication();
		// 1：估价
		type = getIntent().getIntExtra("type", 0);
		// 得到ListView
		listView = (ListView) findViewById(R.id.hlistView);
		// 得到Token
		prefs = this.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		// Missing credentials default to an empty string, not null.
		clientId = prefs.getString("ClientId", "");
		token = prefs.getString("Token", "");
		houseTypeCode = getIntent().getStringExtra("housetypeCode");
		
		House_Type residential=new House_Type();
		residential.setId(1L);
		residential.setName("住宅");
		houseTypes.add(residential);
		House_Type villa=new House_Type();
		villa.setId(2L);
		villa.setName("别墅");
		houseTypes.add(villa);
		
		// The code is null when the caller passed none, as on the first pick from GuJiaActivity.
		extras.put("housetypeCode", houseTypeCode);
		itemMaps = ListUtils.intiMapListView(houseTypes,null, 11, app,extras);
		adapter = ListUtils.intiAdapter(itemMaps, context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new HouseTypeItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 点击空白区域关闭activity
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the event handled; finishing without setResult gives the caller
		// null data, which GuJiaActivity ignores.
		finish();

		return true;
	}
}
