/*
 * Lists cities so the user can switch to another one. On the first resume it reads the cities from
 * a DataCache for the app's current city. When they are cached, it maps them with ListUtils into
 * an adapter and binds it through bindCityList. Otherwise it registers loadListener with the app
 * and asks LoadingDataUtils to fetch them.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 城市列表
 * 
 */
public class CityActivity extends BaseActivity {

	public String cityName2;
	ArrayList<Map<String, String>> cityMaps = new ArrayList<Map<String, String>>();
	Map<String, String> cityParams = new HashMap<String, String>();

	ArrayList<City> cities = new ArrayList<City>();

	private ListView listView;

	ValueAdapter adapter;
	Context context;

	DataCache dataCache;
	public CityLoadListener loadListener;

	private Resources resources;
	private ColorStateList selectedColor;
	private SharedPreferences prefs;
	private String token;
	/**
	 * Set true after the first onResume, whether the list came from the cache or a fetch was
	 * started, so later resumes neither rebind nor fetch again; onDestroy resets it.
	 */
	public Boolean loaded = false;
	public String currentCity;

	/**
	 * The adapter must be set before this is called.
	 */
	final void bindCityList() {

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityItemClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(2130903056);
		context = this;

		prefs = getSharedPreferences("PatrolerInfo",
				MODE_PRIVATE);
		token = prefs.getString("Token", null);
		View view = contentView;
		setTitleText("城市切换");
		hideRightIcon();
		hideSubtitle();

		resources = getBaseContext().getResources();
		selectedColor = resources.getColorStateList(2131427364);

		loadListener = new CityListLoadListener(this, context);

		listView = (ListView) findViewById(R.id.list_view);

		rlLeft.setOnClickListener(new CityClickListener(this));

		// The "city" extra goes into cityParams, which ListUtils receives when the list is built.
		cityName2 = getIntent().getStringExtra("city");

		cityParams.put("city", cityName2);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		loaded = false;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on every resume so that reads follow app.getCity() at that moment.
		dataCache = new DataCache(this, app.getCity());

		if (!loaded) {
			if (dataCache.getCities() != null && dataCache.getCities().size() > 0) {

				cities = dataCache.getCities();

				cityMaps = ListUtils.intiMapListView(cities, null, 18, app, cityParams);

				adapter = ListUtils.intiAdapter(cityMaps, context);

				bindCityList();

			} else {
				// The listener is registered with the app before the fetch starts.
				app.setUserInfo(loadListener);
				LoadingDataUtils.loadCities(context, token, app);
			}

		}

		loaded = true;
	}

	@Override
	protected void onStop() {

		super.onStop();

	}

}
