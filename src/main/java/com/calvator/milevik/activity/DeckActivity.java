/*
 * Shows a list of decks for one type, taken from the city's DataCache when it has entries and
 * otherwise requested over the network. onCreate reads the type and deckCode extras and the stored
 * token, and puts deckCode into requestParams. onResume chooses the cache or network path once,
 * guarded by loaded. On the cache path bindList attaches an adapter built from the cached decks. A
 * touch that no view consumes closes the screen.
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
import com.calvator.milevik.bean.Deck;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeckActivity extends MessageBaseActivity {
	Context context;

	BaseApplication app;

	private ListView listView;

	int type;

	private String token, apiPath;
	public String deckCode, title;
	
	
	private SharedPreferences prefs; // 数据存储
	private String clientId;

	ArrayList<Map<String, String>> itemMaps = new ArrayList<Map<String, String>>();

	Map<String, String> requestParams = new HashMap<String, String>();

	public CityLoadListener loadCallback;

	ArrayList<Deck> decks = new ArrayList<Deck>();

	public boolean loaded = false;

	DataCache dataStore;

	ValueAdapter adapter;
	
	/**
	 * adapter must already be set; in this class only the cache branch of onResume calls this,
	 * right after building it.
	 */
	final void bindList() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DeckItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deck);

		context = this;
		app = (BaseApplication) getApplication();

		// A missing extra gives 0, which matches none of the cases in the switch in onResume.
		type = getIntent().getIntExtra("type", 0);

		listView = (ListView) findViewById(R.id.deck_list);

		loadCallback = new DeckDataCallback(this, context);
		
		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		deckCode = this.getIntent().getStringExtra("deckCode");
		String deckCodeMessage = "-------deckCode-------" + deckCode;

		// requestParams is handed to ListUtils.intiMapListView with the cached decks; a missing
		// deckCode extra stores null under the key, which HashMap allows.
		requestParams.put("deckCode", deckCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new DataCache for the current city is built on every resume, even when loaded makes
		// the rest of the method skip all work.
		dataStore = new DataCache(this, app.getCity());
		if (!loaded) {
			if (dataStore.getDecks(type) != null
					&& dataStore.getDecks(type).size() > 0) {
				// 从缓存中获取数据
				decks = dataStore.getDecks(type);

				itemMaps = ListUtils.intiMapListView(decks, null,
						10,
						app, requestParams);
				
				adapter = ListUtils.intiAdapter(itemMaps, context);
				
				// 绑定数据
				bindList();
			} else { // 从网络加载数据

				// Types 1, 2 and 3 all pick the same endpoint; any other type leaves apiPath
				// unchanged, which is null on the first load.
				switch (type) {
				case 1:
					apiPath = "api/trade/getdecks";
					break;
				case 2:
					apiPath = "api/trade/getdecks";
					break;
				case 3:
					apiPath = "api/trade/getdecks";
					break;
				}
				// 回调接口
				app.setUserInfo(loadCallback);
				// 加载数据
				LoadingDataUtils.loadDecks(context, token,
						app, type, apiPath);
			}
		}
		// This is set after either branch, so the cache is read or a request is sent at most once
		// per activity instance, and later resumes do nothing more.
		loaded = true;
	}

	/**
	 * Returning true consumes the event; any touch that reaches the activity finishes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
