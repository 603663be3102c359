/*
 * Shows a list of area sections for one listing type, taken from the "type" extra, and closes when
 * the user touches outside the list. onResume builds a DataCache for the app's city. On the first
 * resume, cached sections for that type are turned into item maps and a ValueAdapter through
 * ListUtils and bound at once. Otherwise an endpoint is chosen by type, loadCallback is handed to
 * the app and LoadingDataUtils.loadAreas is started. The incoming areaCode travels in params to
 * the item-building step.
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
import com.calvator.milevik.bean.AreaSection;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 路段选择界面
 * 
 */
public class AreaActivity extends MessageBaseActivity {
	Context context;
	private ListView listView;
	public String areaTitle;
	public String areaCode;
	private SharedPreferences prefs;
	private String token;
	private String clientId;
	//栏目类型（1: 二手房, 2: 租房, 3: 新房）
	int type;
	ValueAdapter valueAdapter;
	BaseApplication app;
	ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
	DataCache dataCache;
	public CityLoadListener loadCallback;
	//请求路径
	private String urlPath;
	//key 区域代码字段
	Map<String, String> params = new HashMap<String, String>();

	ArrayList<AreaSection> sections = new ArrayList<AreaSection>();
	//是否加载完成
	public boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_area);
		context = this;
		app = (BaseApplication) this.getApplication();
		type = getIntent().getIntExtra("type", 0);
		listView = (ListView) findViewById(R.id.pullLayoutListView);
		loadCallback = new AreaLoadCallback(this, context);
		// 登录参数获取
		prefs = this.getSharedPreferences("PatrolerInfo",MODE_PRIVATE);
		clientId = prefs.getString("ClientId", null);
		String clientIdInfo = "-------clientId-------"+clientId;
		token = prefs.getString("Token", null);
		String tokenInfo = "-------token-------"+token;
		areaCode = getIntent().getStringExtra("areaCode");
		String areaCodeInfo = "-------areaCode-------"+areaCode;
		// params is passed to ListUtils.intiMapListView along with the sections, so the areaCode
		// must be in place before onResume builds the list.
		params.put("areaCode", areaCode);
	}
	
	/**
	 * 页面渲染
	 */
	@Override
	public void onResume() {
		super.onResume();
		dataCache = new DataCache(this, app.getCity());
		if (!loaded) {
			if(dataCache.getAreas(type) != null && dataCache.getAreas(type).size() > 0){
				sections = dataCache.getAreas(type);
				items = ListUtils.intiMapListView(sections, null, 7, app, params);
				valueAdapter = ListUtils.intiAdapter(items, context);
				bindListView();
			}else{
				// Types other than 1, 2 and 3, including the default 0, leave urlPath null when
				// loadAreas is called.
				switch (type) {
				case 1:
					urlPath = "api/trade/getareassection";
					break;
				case 2:
					urlPath = "api/lease/getareassection";
					break;
				case 3:
					urlPath = "api/new/getareassection";
					break;
				}
				app.setUserInfo(loadCallback);
				LoadingDataUtils.loadAreas(context, token, app, type, urlPath);
			}
		}
		// Set on the first resume whether the list came from the cache or a load was started, so
		// neither happens again for this instance.
		loaded = true;
	}

	/**
	 * 绑定列表数据
	 */
	final void bindListView() {
		listView.setAdapter(valueAdapter);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
	}
	
	/**
	 * 点击任意位置关闭弹出层
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Android delivers touches here only when no view consumed them, so touches the list does
		// not handle close the screen.
		finish();
		return true;
	}

}
