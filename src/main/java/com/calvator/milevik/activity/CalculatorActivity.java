/*
 * Hosts three loan calculator fragments in a ViewPager under a three-tab strip. onCreate builds
 * the pages in a fixed order, passes the intent's "total" to the first fragment only when one was
 * given, and highlights tab 0. Tab clicks and page changes go to listeners that receive this
 * activity. selectTab repaints the tab texts and indicators for one index. On each resume, if the
 * cache has no borrow rates, it shows the loading view, registers loadListener with the app and
 * asks LoadingDataUtils to load them.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.FragmentTabAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.fragment.BizFragment;
import com.calvator.milevik.fragment.GroupFragment;
import com.calvator.milevik.fragment.ProvidentFragment;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;

/**
 * 购房计算器入口
 * 
 */
public class CalculatorActivity extends BaseActivity {

	private SharedPreferences prefs;
	private String clientId;
	private String token;

	Context context;
	public CityLoadListener loadListener;
	DataCache dataCache;

	/**
	 * Holds -1 when the intent carries no "total"; onCreate treats that value as absent.
	 */
	private float total;

	ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	private RelativeLayout tab1Layout, tab2Layout, tab3Layout;
	private TextView tab1Text;
	private TextView tab2Text;
	private TextView tab3Text;
	private View tab1Indicator;
	private View tab2Indicator;
	private View tab3Indicator;

	private ColorStateList selectedColor;

	private Resources resources;
	private int tabIndex = 0;

	private int pendingTab = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(2130903050);
		View view = contentView;
		context = this;
		resources = context.getResources();
		selectedColor = resources.getColorStateList(2131427364);
		setTitleText("购房计算器");
		hideRightIcon();
		hideSubtitle();
		prefs = getSharedPreferences("PatrolerInfo",
				MODE_PRIVATE);
		clientId = prefs.getString("ClientId", null);
		String log1 = "-------clientId-------" + clientId;
		token = prefs.getString("Token", null);
		String log2 = "-------token-------" + token;
		total = getIntent().getFloatExtra("total", -1);
		String log3 = "--------total1------" + total;

		loadListener = new CalculatorLoadListener(this, context);

		tab1Layout = (RelativeLayout) findViewById(R.id.tab1_layout);
		tab2Layout = (RelativeLayout) findViewById(R.id.tab2_layout);
		tab3Layout = (RelativeLayout) findViewById(R.id.tab3_layout);
		tab1Text = (TextView) findViewById(R.id.tab1_text);
		tab2Text = (TextView) findViewById(R.id.tab2_text);
		tab3Text = (TextView) findViewById(R.id.tab3_text);
		tab1Indicator = (View) findViewById(R.id.tab1_indicator);
		tab2Indicator = (View) findViewById(R.id.tab2_indicator);
		tab3Indicator = (View) findViewById(R.id.tab3_indicator);

		// Indexes 0 to 2 match the order in which the fragments are added below.
		tab1Layout.setOnClickListener(new TabClickListener(this, 0));
		tab2Layout.setOnClickListener(new TabClickListener(this, 1));
		tab3Layout.setOnClickListener(new TabClickListener(this, 2));

		viewPager = (ViewPager) findViewById(R.id.tab_stub);

		Bundle bundle = new Bundle();
		// The float goes over by its decimal text, so 1.1f is stored as 1.1 (not 1.100000023841858).
		bundle.putDouble("total", Double.parseDouble(Float.toString(total)));

		String log4 = "--------total2------" + total;

		rlLeft.setOnClickListener(new CalculatorBackClickListener(this));

		fragments = new ArrayList<Fragment>();

		BizFragment bizFragment = new BizFragment();

		ProvidentFragment providentFragment = new ProvidentFragment();

		GroupFragment groupFragment = new GroupFragment();

		// -1 is the marker for no value, so a real total of -1 is also treated as absent, and
		// BizFragment then gets no arguments.
		if (total != -1) {
			bizFragment.setArguments(bundle);

		}

		// The add order fixes the page index: 0 is BizFragment, 1 is ProvidentFragment and 2 is
		// GroupFragment.
		fragments.add(bizFragment);
		fragments.add(providentFragment);
		fragments.add(groupFragment);

		viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

		viewPager.setCurrentItem(0);
		// Called directly because the page listener is attached only later, so setting the first
		// item does not reach it.
		selectTab(0);

		// A limit of 5 is above the three pages, so every fragment stays created while swiping.
		viewPager.setOffscreenPageLimit(5);

		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		// Created last in onCreate, before onResume reads it.
		dataCache = new DataCache(context, app.getCity());
	}

	/**
	 * The chosen tab gets selectedColor text and the selected indicator color; the other two get
	 * black text and the other indicator color. An index outside 0 to 2 changes nothing.
	 */
	void selectTab(int tabIndex) {
		switch (tabIndex) {
		case 0:
			tab1Text.setTextColor(selectedColor);
			tab1Indicator.setBackgroundColor(resources.getColor(2131427364));
			tab2Text.setTextColor(Color.BLACK);
			tab2Indicator.setBackgroundColor(resources
					.getColor(2131427366));
			tab3Text.setTextColor(Color.BLACK);
			tab3Indicator.setBackgroundColor(resources
					.getColor(2131427366));
			break;
		case 1:
			tab1Text.setTextColor(Color.BLACK);
			tab1Indicator.setBackgroundColor(resources
					.getColor(2131427366));
			tab2Text.setTextColor(selectedColor);
			tab2Indicator.setBackgroundColor(resources
					.getColor(2131427364));
			tab3Text.setTextColor(Color.BLACK);
			tab3Indicator.setBackgroundColor(resources
					.getColor(2131427366));

			break;
		case 2:
			tab1Text.setTextColor(Color.BLACK);
			tab1Indicator.setBackgroundColor(resources
					.getColor(2131427366));
			tab2Text.setTextColor(Color.BLACK);
			tab2Indicator.setBackgroundColor(resources
					.getColor(2131427366));
			tab3Text.setTextColor(selectedColor);
			tab3Indicator.setBackgroundColor(resources
					.getColor(2131427364));
			break;
		default:

			break;
		}
	}

	private boolean loaded = false;

	@Override
	public void onResume() {
		// A null or empty list both count as missing rates. In that case the listener is
		// registered with the app before the load starts.
		if (dataCache.getBorrowRates() == null || dataCache.getBorrowRates().size() <= 0) {
			showLoading(true, context, 2130903113, "正在努力加载中...");
			app.setUserInfo(loadListener);

			LoadingDataUtils.loadBorrowRates(context, token, app);

		}
		super.onResume();
	}
}
