/*
 * Builds the building search screen. onCreate reads the stored token and wires the input, button,
 * outer layout and pull-to-refresh list to separate listener and handler objects. It then fills a
 * flow layout with frequently used neighbourhoods from the data cache. The static helpers take the
 * activity as an argument: startSearch stamps a start time and launches a SearchTask, or without
 * network posts message 7 to the shared handler. addBuildings copies the buildings list into the
 * adapter, and refreshKeyword pushes keyword2 into the adapter and redraws it.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.SearchAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BuildingQueryBean;
import com.calvator.milevik.bean.BuildingQueryResultBean;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.FlowLayout;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
	private RelativeLayout searchLayout;
	EditText searchInput;
	PullToRefreshListView resultList;
	private ListView listView;
	Button searchButton;
	SearchAdapter adapter;
	String type;
	boolean flag;
	FlowLayout flowLayout;
	String keyword2;
	
	DataCache dataCache;
	/**
	 * Static and replaced in every onCreate, so startSearch always posts to the handler of the
	 * most recently created search screen.
	 */
	static Handler searchHandler;
	
	//房源搜索请求参数
	BuildingQueryBean queryBean = new BuildingQueryBean();
	//房源搜索结果
	BuildingQueryResultBean queryResult = new BuildingQueryResultBean();
	public static String token;
	long pageIndex=1;
	ArrayList<Building> buildings=new ArrayList<Building>();
	Context context;
	
	long startTime;//定义搜索开始时间
	private SharedPreferences prefs;
	/**
	 * 检测输入的文本框监听器
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	/**
	 * These four fields are overwritten for each cached entry in addCustomViews, so after the loop
	 * they hold the last entry's values.
	 */
	Integer code;
	String name;
	Double lat;
	Double lng;
	/**
	 * 初始化显示常用小区
	 */
	private void addCustomViews() {
		ArrayList<CustomInfo>	customInfos=new ArrayList<CustomInfo>();
		// The freshly created list is discarded here; if the cache returns null, no neighbourhood
		// views are added.
		customInfos=dataCache.getCustomInfos(1);
		if(customInfos!=null)
		{
			LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);

			for (int i = 0; i < customInfos.size(); i++) {

				// Four views are inflated per entry but only the name view is added to the flow
				// layout; the code, latitude and longitude views just carry their values as text
				// into the click listener.
				TextView tvName = (TextView)inflater.inflate(R.layout.search_item_correct_pop,
						flowLayout, false);
				TextView tvCode = (TextView)inflater.inflate(R.layout.search_item_correct_pop,
						flowLayout, false);
				TextView tvLat = (TextView)inflater.inflate(R.layout.search_item_correct_pop,
						flowLayout, false);
				TextView tvLng = (TextView)inflater.inflate(R.layout.search_item_correct_pop,
						flowLayout, false);
				code=customInfos.get(i).getCode();
				name=customInfos.get(i).getName();
				lat=customInfos.get(i).getLat();
				lng=customInfos.get(i).getLng();
				tvName.setText(name);
				// Concatenating with an empty string turns a null Integer or Double into the text
				// "null" instead of throwing.
				tvCode.setText(""+code);
				tvLat.setText(""+lat);
				tvLng.setText(""+lng);
				flowLayout.addView(tvName);
				tvName.setOnClickListener(new CustomInfoClickListener(SearchActivity.this,
						tvCode, tvName, tvLat,tvLng));
			}
		}
		
	}
	
	/**
	 * 记录开始时间并发起搜索，无网络时通知handler
	 */
	static void startSearch(SearchActivity activity) {
		activity.startTime = System.currentTimeMillis();
		// The start time is copied into a local and handed to the task, so each task carries the
		// timestamp of the search that launched it.
		long time = activity.startTime;
		if (Utils.isNetworkAvailable(activity.context)) {
			new SearchTask(activity, time).execute(new Void[0]);
		} else {
			// Message 7, delayed 300 ms, is how the handler learns that there is no network.
			searchHandler.sendEmptyMessageDelayed(7, 300L);
		}
	}
	
	/**
	 * 更新列表的关键字并刷新
	 */
	static void refreshKeyword(SearchActivity activity) {
		// The null check lets this run safely before the adapter exists.
		if (activity.adapter != null) {
			activity.adapter.setKeyword(activity.keyword2);
			activity.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 将搜索结果加入列表
	 */
	static void addBuildings(SearchActivity activity) {
		// Buildings are appended one by one without clearing the adapter first.
		if (activity.buildings != null) {
			for (int i = 0; i < activity.buildings.size(); i++) {
				activity.adapter.addBuilding(activity.buildings.get(i));
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		context = this;
		
		prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
		// Falls back to an empty string when no token is stored; the static field makes it
		// readable without an activity reference.
		token = prefs.getString("Token", "");
		
		dataCache = new DataCache(SearchActivity.this, app.getCity());
		type=getIntent().getStringExtra("type");
		searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
		searchInput = (EditText) findViewById(R.id.search_key);
		resultList = (PullToRefreshListView)findViewById(R.id.search_list);
		searchButton = (Button)findViewById(R.id.search_btn);
		flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
		
		searchHandler = new SearchHandler(SearchActivity.this);
		
		searchLayout.setOnClickListener(new SearchLayoutClickListener(SearchActivity.this));
		searchInput.addTextChangedListener(textWatcher);
		
		searchButton.setOnClickListener(new SearchButtonClickListener(SearchActivity.this));
		
		listView = resultList.getRefreshableView();
		resultList.setPullToRefreshOverScrollEnabled(false);
		resultList.setMode(Mode.BOTH);
		resultList.setOnRefreshListener(new SearchRefreshListener(SearchActivity.this));
		
		addCustomViews();
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this));
		// The adapter wraps the same buildings list that addBuildings reads, and keyword2 is still
		// null at this point.
		adapter = new SearchAdapter(context, buildings, listView, keyword2);
		resultList.setAdapter(adapter);
	}
	
}
