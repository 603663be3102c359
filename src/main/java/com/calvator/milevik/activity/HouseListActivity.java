/*
 * Shows a paged, filterable list of houses for sale or for lease and opens a detail screen for a
 * tapped row. Four filter columns (region, price, area, more) toggle inline panels, and two popup
 * wheel windows collect custom ranges and extra options. Every accepted choice is written into the
 * activity's filter fields, and setAdapter then builds a new HouseListAdapter from them. That
 * adapter takes a snapshot of the filters, builds a GetHouseListRequest page by page, and keeps
 * houseIds aligned with the list rows so a click can pass the whole id list plus the row position
 * to HouseInfoActivity.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.PanelBoard;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.model.QueryParameter;
import com.calvator.milevik.request.GetHouseListRequest;
import com.calvator.milevik.response.GetHouseListResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;
import com.calvator.milevik.widget.MySimpleAdapter;
import com.calvator.milevik.widget.wheel.ArrayWheelAdapter;
import com.calvator.milevik.widget.wheel.ListMapWheelAdapter;
import com.calvator.milevik.widget.wheel.OnWheelChangedListener;
import com.calvator.milevik.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseListActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = HouseListActivity.class.getName();

	public static final int REGION_REQUEST = 1;
	public static final int PRICE_RESULT = 2;
	public static final int HOLLCOUNT_RESULT = 3;
	public static final int MORE_RESULT = 4;

	/**
	 * Launches this screen with the listing type parsed from a string, so a non-numeric type
	 * throws NumberFormatException before anything starts; "1" opens the sale list and "2" the
	 * lease list.
	 */
	public static void startThis(Context context, String type) {
		Intent intent = new Intent(context, HouseListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", Integer.parseInt(type));
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private ListView listview;
	/**
	 * A new adapter is built on every reload; the old one only gets showLoading(false) so its
	 * footer is removed from the shared ListView.
	 */
	private HouseListAdapter adapter;
	private TextView titleView;
	private Button backButton;
	private Button searchButton;
	private View searchLayout;
	private EditText keywordSearch;
	private ImageView searchBtn;

	/**
	 * Shared by the custom price and custom area ranges; the confirm handler tells which one is in
	 * use by checking whether the price panel is visible.
	 */
	private PopupWindow wheelWindow;
	/**
	 * Shared by the radius, room-count and house-kind pickers; moreItemType records which picker
	 * filled its wheel.
	 */
	private PopupWindow wheelWindowMore;
	private ListView regionListview;
	private ListView regionBoardListview;
	private ListView priceListview;
	private ListView areaListview;
	private View moreMainLayout;
	private WheelView wheelnum1, wheelnum2;
	private TextView wheelCancelBtn, wheelConfirmBtn;
	private TextView wheelMoreCancelBtn, wheelMoreConfirmBtn;
	private WheelView wheelMoreItem;
	private View regionWindow;
	private View priceWindow;
	private View areaWindow;
	private View moreWindow;
	private View filterColumn1;
	private View filterColumn2;
	private View filterColumn3;
	private View filterColumn4;
	private TextView filterBtn1;
	private TextView filterBtn2;
	private TextView filterBtn3;
	private TextView filterBtn4;
	private ImageView orderImg1;
	private ImageView orderImg2;
	private ImageView orderImg3;
	private ImageView orderImg4;

	/**
	 * Hidden when each adapter is built and shown by isAll when the server reports no results.
	 */
	private View listEmpty;

	/**
	 * Filter state read by setAdapter; null for any of these means that filter is left out of the
	 * query.
	 */
	private String keywords;
	private String regionCode;
	private Float pricelow, pricehigh;
	private Float arealow, areahigh;
	private Integer roomCount;
	private String priceUnit;
	private Long regionBoardId;
	private Long buildingId;
	private Float priceAverage;
	/**
	 * House ids in the same order as the list rows, filled by executeFirst and extended by
	 * executeNext, so a row position is also an index into this array.
	 */
	private long[] houseIds;
	private String title;
	/**
	 * Read from the intent with a default of 1; only the value 2 switches the title, price and
	 * area tables, wheel scales, request and row pricing to the lease variant.
	 */
	private int type;// 二手房/ 租赁
	private Long houseKind;

	private TextView radiusTextView;
	private TextView roomCountTextView;
	private TextView houseKindTextView;
	/**
	 * Chosen radius in the units shown in the picker labels; executeFirst divides it by 1000
	 * before sending it.
	 */
	private Double radius;

	/**
	 * Set to 1 for radius, 2 for room count or 3 for house kind just before the more-wheel opens,
	 * so its confirm knows which field to fill.
	 */
	private int moreItemType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: getData sets title before initView writes it, setListener needs the views
		// found by initView, and setAdapter comes last because building the adapter starts the
		// first load.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_result);
		getData();
		initView();
		setListener();
		setAdapter();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The saved values are read again from the launching intent, not taken from the current
		// fields, and stored under short keys that onRestoreInstanceState reads back.
		buildingId = getIntent().getLongExtra("buildingId", 0L);
		regionBoardId = getIntent().getLongExtra("regionBoardId", 0L);
		priceAverage = getIntent().getFloatExtra("priceAverage", 0F);
		type = getIntent().getIntExtra("type", 1);
		outState.putLong("bId", buildingId);
		outState.putLong("rbId", regionBoardId);
		outState.putInt("type", type);
		outState.putFloat("priceAverage", priceAverage);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the four values saved under the bId, rbId, priceAverage and type keys.
		buildingId = savedInstanceState.getLong("bId");
		regionBoardId = savedInstanceState.getLong("rbId");
		priceAverage = savedInstanceState.getFloat("priceAverage");
		type = savedInstanceState.getInt("type");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so the getIntent calls below return the new intent; only building
		// and board ids are replaced, and every other filter keeps its value across the reload.
		setIntent(intent);
		buildingId = getIntent().getLongExtra("buildingId", 0L);
		regionBoardId = getIntent().getLongExtra("regionBoardId", 0L);
		setAdapter();
	}

	private void getData() {
		// Missing extras default to 0, which executeFirst treats the same as no building, board or
		// average-price filter.
		buildingId = getIntent().getLongExtra("buildingId", 0L);
		regionBoardId = getIntent().getLongExtra("regionBoardId", 0L);
		priceAverage = getIntent().getFloatExtra("priceAverage", 0F);
		type = getIntent().getIntExtra("type", 1);
		// Only type 2 gets the lease title; any other value falls back to the sale title.
		if (type == 2) {
			title = "租房";
		} else {
			title = "二手房";
		}
	}

	private void initView() {
		titleView = (TextView) findViewById(R.id.filterResult_txt);
		titleView.setText(title);
		searchLayout = findViewById(R.id.filterResult_keyword_searchContent);
		keywordSearch = (EditText) findViewById(R.id.filterResult_keyword_searchContentTxt);
		searchBtn = (ImageView) findViewById(R.id.filterResult_keyword_magnifyingImg);

		regionWindow = findViewById(R.id.window_region);
		priceWindow = findViewById(R.id.window_price);
		areaWindow = findViewById(R.id.window_area);
		moreWindow = findViewById(R.id.window_more);
		filterColumn1 = findViewById(R.id.filterResult_column_1);
		filterColumn2 = findViewById(R.id.filterResult_column_2);
		filterColumn3 = findViewById(R.id.filterResult_column_3);
		filterColumn4 = findViewById(R.id.filterResult_column_4);
		filterBtn1 = (TextView) findViewById(R.id.filterResult_btn1);
		filterBtn2 = (TextView) findViewById(R.id.filterResult_btn2);
		filterBtn3 = (TextView) findViewById(R.id.filterResult_btn3);
		filterBtn4 = (TextView) findViewById(R.id.filterResult_btn4);
		orderImg1 = (ImageView) findViewById(R.id.filterResult_orderImg1);
		orderImg2 = (ImageView) findViewById(R.id.filterResult_orderImg2);
		orderImg3 = (ImageView) findViewById(R.id.filterResult_orderImg3);
		orderImg4 = (ImageView) findViewById(R.id.filterResult_orderImg4);
		listview = (ListView) findViewById(R.id.filterResult_context);
		listEmpty = findViewById(R.id.list_empty);

		backButton = (Button) findViewById(R.id.filterResult_backBtn);
		searchButton = (Button) findViewById(R.id.filterResult_search);
	}

	/**
	 * Every button and filter column goes to onClick; list taps and the keyword field's key events
	 * get their own listeners.
	 */
	private void setListener() {
		filterColumn1.setOnClickListener(this);
		filterColumn2.setOnClickListener(this);
		filterColumn3.setOnClickListener(this);
		filterColumn4.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long arg3) {
				// A null item skips navigation; otherwise the row position is sent together with
				// the full houseIds array, so the two must stay aligned.
				House item = (House) ((Adapter) list.getAdapter()).getItem(position);
				if (item != null) {
					Intent intent = new Intent(HouseListActivity.this, HouseInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLongArray("houseIds", houseIds);
					bundle.putInt("position", position);
					bundle.putInt("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		keywordSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Both the search key and enter submit; returning true consumes the key so the
				// field gets no further handling of it.
				if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					String newKeywords = keywordSearch.getText().toString();
					// The list reloads only when the text differs from the last submitted
					// keywords, so pressing enter twice runs one query.
					if ((!newKeywords.equals(keywords))) {
						keywords = newKeywords;
						setAdapter();
					}
					flag = true;
				}
				return flag;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// One dispatcher for every clickable view registered in this activity, including the
		// buttons inside both popup wheel layouts.
		switch (v.getId()) {
		case R.id.filterResult_backBtn:
			finish();
			break;
		case R.id.filterResult_search:
			// Hiding the search bar clears the text and the keyword filter, but the list isn't
			// reloaded here; the next reload runs without a keyword.
			if (searchLayout.isShown()) {
				searchLayout.setVisibility(View.GONE);
				keywordSearch.setText("");
				keywordSearch.setHint("请输入关键词");
				keywords = null;
			} else {
				searchLayout.setVisibility(View.VISIBLE);
			}
			break;
		// Same submit path as the enter key in the keyword field: hide the keyboard, then reload
		// only if the text changed.
		case R.id.filterResult_keyword_magnifyingImg:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			String newKeywords = keywordSearch.getText().toString();
			if ((!newKeywords.equals(keywords))) {
				keywords = newKeywords;
				setAdapter();
			}
			break;
		case R.id.filterResult_column_1:
			// The region panel's lists are set up lazily on first open; regionListview stays null
			// until then and works as the "already initialized" flag.
			if (regionListview == null) {
				initPopRegionWindow();
			}
			// Toggle: a second tap on the open column closes its panel and re-enables the list.
			if (regionWindow.isShown()) {
				listview.setEnabled(true);
				regionWindow.setVisibility(View.GONE);
				filterBtn1.setTextColor(Color.BLACK);
				filterColumn1.setBackgroundResource(R.drawable.filter_bg);
				orderImg1.setBackgroundResource(R.drawable.filter_result_angle);
			} else {
				// The result list is disabled while a panel is open, and the other three columns,
				// arrows and panels are reset so at most one is highlighted and visible.
				listview.setEnabled(false);
				filterBtn1.setTextColor(Color.RED);
				filterColumn1.setBackgroundResource(R.drawable.filter_pressed_bg);
				filterBtn2.setTextColor(Color.BLACK);
				filterColumn2.setBackgroundResource(R.drawable.filter_bg);
				filterBtn3.setTextColor(Color.BLACK);
				filterColumn3.setBackgroundResource(R.drawable.filter_bg);
				filterBtn4.setTextColor(Color.BLACK);
				filterColumn4.setBackgroundResource(R.drawable.filter_bg);
				orderImg1.setBackgroundResource(R.drawable.filter_result_angle1);
				orderImg2.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg3.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg4.setBackgroundResource(R.drawable.filter_result_angle);
				regionWindow.setVisibility(View.VISIBLE);
				priceWindow.setVisibility(View.GONE);
				areaWindow.setVisibility(View.GONE);
				moreWindow.setVisibility(View.GONE);
			}
			break;
		// Same toggle as the region column, with priceListview as the lazy-init flag.
		case R.id.filterResult_column_2:
			if (priceListview == null) {
				initPopPriceWindow();
			}
			if (priceWindow.isShown()) {
				listview.setEnabled(true);
				priceWindow.setVisibility(View.GONE);
				filterBtn2.setTextColor(Color.BLACK);
				filterColumn2.setBackgroundResource(R.drawable.filter_bg);
				orderImg2.setBackgroundResource(R.drawable.filter_result_angle);
			} else {
				listview.setEnabled(false);
				filterBtn2.setTextColor(Color.RED);
				filterColumn2.setBackgroundResource(R.drawable.filter_pressed_bg);
				filterBtn1.setTextColor(Color.BLACK);
				filterColumn1.setBackgroundResource(R.drawable.filter_bg);
				filterBtn3.setTextColor(Color.BLACK);
				filterColumn3.setBackgroundResource(R.drawable.filter_bg);
				filterBtn4.setTextColor(Color.BLACK);
				filterColumn4.setBackgroundResource(R.drawable.filter_bg);
				orderImg2.setBackgroundResource(R.drawable.filter_result_angle1);
				orderImg1.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg3.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg4.setBackgroundResource(R.drawable.filter_result_angle);
				priceWindow.setVisibility(View.VISIBLE);
				regionWindow.setVisibility(View.GONE);
				areaWindow.setVisibility(View.GONE);
				moreWindow.setVisibility(View.GONE);
			}
			break;
		// Same toggle as the region column, with areaListview as the lazy-init flag.
		case R.id.filterResult_column_3:
			if (areaListview == null) {
				initPopAreaWindow();
			}
			if (areaWindow.isShown()) {
				listview.setEnabled(true);
				areaWindow.setVisibility(View.GONE);
				filterBtn3.setTextColor(Color.BLACK);
				filterColumn3.setBackgroundResource(R.drawable.filter_bg);
				orderImg3.setBackgroundResource(R.drawable.filter_result_angle);
			} else {
				listview.setEnabled(false);
				filterBtn3.setTextColor(Color.RED);
				filterColumn3.setBackgroundResource(R.drawable.filter_pressed_bg);
				filterBtn1.setTextColor(Color.BLACK);
				filterColumn1.setBackgroundResource(R.drawable.filter_bg);
				filterBtn2.setTextColor(Color.BLACK);
				filterColumn2.setBackgroundResource(R.drawable.filter_bg);
				filterBtn4.setTextColor(Color.BLACK);
				filterColumn4.setBackgroundResource(R.drawable.filter_bg);
				orderImg3.setBackgroundResource(R.drawable.filter_result_angle1);
				orderImg1.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg2.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg4.setBackgroundResource(R.drawable.filter_result_angle);
				areaWindow.setVisibility(View.VISIBLE);
				regionWindow.setVisibility(View.GONE);
				priceWindow.setVisibility(View.GONE);
				moreWindow.setVisibility(View.GONE);
			}
			break;
		// Same toggle as the region column; moreMainLayout is the lazy-init flag because this
		// panel has no list.
		case R.id.filterResult_column_4:
			if (moreMainLayout == null) {
				initPopMoreWindow();
			}
			if (moreWindow.isShown()) {
				listview.setEnabled(true);
				moreWindow.setVisibility(View.GONE);
				filterBtn4.setTextColor(Color.BLACK);
				filterColumn4.setBackgroundResource(R.drawable.filter_bg);
				orderImg4.setBackgroundResource(R.drawable.filter_result_angle);
			} else {
				listview.setEnabled(false);
				filterBtn4.setTextColor(Color.RED);
				filterColumn4.setBackgroundResource(R.drawable.filter_pressed_bg);
				filterBtn1.setTextColor(Color.BLACK);
				filterColumn1.setBackgroundResource(R.drawable.filter_bg);
				filterBtn2.setTextColor(Color.BLACK);
				filterColumn2.setBackgroundResource(R.drawable.filter_bg);
				filterBtn3.setTextColor(Color.BLACK);
				filterColumn3.setBackgroundResource(R.drawable.filter_bg);
				orderImg4.setBackgroundResource(R.drawable.filter_result_angle1);
				orderImg1.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg2.setBackgroundResource(R.drawable.filter_result_angle);
				orderImg3.setBackgroundResource(R.drawable.filter_result_angle);
				moreWindow.setVisibility(View.VISIBLE);
				regionWindow.setVisibility(View.GONE);
				priceWindow.setVisibility(View.GONE);
				areaWindow.setVisibility(View.GONE);
			}
			break;
		// The three rows of the more panel share one popup: create it once, refill its wheel for
		// the chosen option, then show it at the bottom of the screen.
		case R.id.filterResult_radius_layount:
			moreItemType = 1;
			if (wheelWindowMore == null) {
				initWheelWindowMore();
			}
			initPopMoreRadiusWindow();
			wheelWindowMore.showAtLocation((View) findViewById(R.id.filterResult_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.filterResult_roomCount_layount:
			moreItemType = 2;
			if (wheelWindowMore == null) {
				initWheelWindowMore();
			}
			initPopMoreRoomCountWindow();
			wheelWindowMore.showAtLocation((View) findViewById(R.id.filterResult_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.filterResult_houseKind_layount:
			moreItemType = 3;
			if (wheelWindowMore == null) {
				initWheelWindowMore();
			}
			initPopMoreHouseKindWindow();
			wheelWindowMore.showAtLocation((View) findViewById(R.id.filterResult_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// Applies the radius, room-count and house-kind values already confirmed in the
		// more-wheel; they are only stored there, and this reload is what sends them.
		case R.id.filterResult_confirm:
			moreWindow.setVisibility(View.GONE);
			setAdapter();
			break;
		case R.id.filterResult_wheel_cancel:
			wheelWindow.dismiss();
			break;
		case R.id.filterResult_wheel_confirm:
			// The price panel is open only when the wheel was started from its custom row;
			// otherwise the wheel is taken to be the area range.
			wheelWindow.dismiss();
			if (priceWindow.isShown()) {
				// Each wheel item is either a number or the leading unrestricted entry, so
				// isNumeric decides which of the four range cases applies.
				String lowPrice = wheelnum1.getAdapter().getItem(wheelnum1.getCurrentItem());
				String highPrice = wheelnum2.getAdapter().getItem(wheelnum2.getCurrentItem());
				boolean lowNum = StringUtils.isNumeric(lowPrice);
				boolean highNum = StringUtils.isNumeric(highPrice);
				if (lowNum && highNum) {
					pricelow = Float.valueOf(lowPrice);
					pricehigh = Float.valueOf(highPrice);
					// Swaps the bounds without a temporary: low 100 and high 40 give low 140, then
					// high 140-40=100, then low 140-100=40.
					if (pricelow > pricehigh) {
						pricelow = pricelow + pricehigh;
						pricehigh = pricelow - pricehigh;
						pricelow = pricelow - pricehigh;
					}
					filterBtn2.setText(pricelow.intValue() + "" + priceUnit + "-" + pricehigh.intValue() + priceUnit);
				} else if (lowNum) {
					pricelow = Float.valueOf(lowPrice);
					pricehigh = 0F;
					filterBtn2.setText(pricelow.intValue() + "" + priceUnit + "以上");
				} else if (highNum) {
					pricelow = 0F;
					pricehigh = Float.valueOf(highPrice);
					filterBtn2.setText(0 + "" + priceUnit + "-" + pricehigh.intValue() + priceUnit);
				} else {
					pricelow = null;
					pricehigh = null;
					filterBtn2.setText("不限");
				}
				priceWindow.setVisibility(View.GONE);
			} else {
				// Area branch: the same four cases as price; priceUnit here holds the area unit
				// set by initWheelAreaTrade or initWheelAreaLease.
				String lowArea = wheelnum1.getAdapter().getItem(wheelnum1.getCurrentItem());
				String highArea = wheelnum2.getAdapter().getItem(wheelnum2.getCurrentItem());
				boolean lowNum = StringUtils.isNumeric(lowArea);
				boolean highNum = StringUtils.isNumeric(highArea);
				if (lowNum && highNum) {
					arealow = Float.valueOf(lowArea);
					areahigh = Float.valueOf(highArea);
					if (arealow > areahigh) {
						arealow = arealow + areahigh;
						areahigh = arealow - areahigh;
						arealow = arealow - areahigh;
					}
					filterBtn3.setText(arealow.intValue() + "" + priceUnit + "-" + areahigh.intValue() + priceUnit);
				} else if (lowNum) {
					arealow = Float.valueOf(lowArea);
					areahigh = 0F;
					filterBtn3.setText(arealow.intValue() + "" + priceUnit + "以上");
				} else if (highNum) {
					arealow = 0.0F;
					areahigh = Float.valueOf(highArea);
					filterBtn3.setText(0 + "" + priceUnit + "-" + areahigh.intValue() + priceUnit);
				} else {
					arealow = null;
					areahigh = null;
					filterBtn3.setText("不限");
				}
				areaWindow.setVisibility(View.GONE);
			}
			// Reloads after either range is confirmed, even when the chosen values equal the
			// current ones.
			setAdapter();
			break;
		case R.id.filterResult_more_wheel_cancel:
			wheelWindowMore.dismiss();
			break;
		case R.id.filterResult_more_wheel_confirm:
			wheelWindowMore.dismiss();
			// The wheel adapter returns the row's display name and its code value; the leading
			// unrestricted row has no code, so the matching field is set to null and that filter
			// is cleared.
			String name = wheelMoreItem.getAdapter().getItem(wheelMoreItem.getCurrentItem());
			Object code = wheelMoreItem.getAdapter().getItemValue(wheelMoreItem.getCurrentItem());
			// Casts follow the row data built by the three initPopMore methods; a value of another
			// type here would throw ClassCastException.
			switch (moreItemType) {
			case 1:
				radius = (Double) code;
				radiusTextView.setText(name);
				radiusTextView.setTextColor(Color.BLACK);
				break;
			case 2:
				roomCount = (Integer) code;
				roomCountTextView.setText(name);
				roomCountTextView.setTextColor(Color.BLACK);
				break;
			case 3:
				houseKind = (Long) code;
				houseKindTextView.setText(name);
				houseKindTextView.setTextColor(Color.BLACK);
				break;
			}
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void initPopRegionWindow() {
		regionListview = (ListView) findViewById(R.id.filterResult_region);
		regionBoardListview = (ListView) findViewById(R.id.filterResult_board);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		List<PanelRegion> regionList;
		// Regions come from the application's region map keyed by the current city domain; a
		// missing entry leaves the region list empty.
		if ((regionList = (List<PanelRegion>) (List) mApplication.getRegionMap().get(mApplication.getCityDomain())) != null) {
			for (PanelRegion regionPanel : regionList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", regionPanel.getRegionName());
				map.put("code", regionPanel.getRegionCode());
				map.put("checked", false);
				data.add(map);
			}
		}
		// The checked key is carried into the row so the adapter can show the selection.
		MySimpleAdapter regionAdapter = new MySimpleAdapter(this, data, R.layout.window_region_item, new String[] { "name", "code", "checked" }, new int[] { R.id.filterResult_region_name, R.id.filterResult_region_code, R.id.filterResult_region_checked });
		regionListview.setAdapter(regionAdapter);
		regionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				// Selecting a region clears every row's checked flag and background, then marks
				// the tapped row and fills the board list.
				Map<String, Object> item = (Map<String, Object>) ((Adapter) list.getAdapter()).getItem(position);
				if (item != null) {
					for (int i = 0; i < ((Adapter) list.getAdapter()).getCount(); i++) {
						// Loops over all adapter rows but only visible child views exist, so the
						// index wraps: with 12 rows and 8 visible children, row 9 repaints child
						// 1.
						list.getChildAt(i % list.getChildCount()).setBackgroundColor(getResources().getColor(R.color.gray));
						((Map<String, Object>) ((Adapter) list.getAdapter()).getItem(i)).put("checked", false);
					}
					v.setBackgroundColor(getResources().getColor(R.color.white_smoke));
					item.put("checked", true);
					// The region code is stored at once, but the list isn't reloaded until a board
					// row is chosen.
					regionCode = item.get("code").toString();
					filterBtn1.setText((String) item.get("name"));

					List<Map<String, Object>> boardData = new ArrayList<Map<String, Object>>();
					// The first board row repeats the region name and has no code, so picking it
					// sets regionBoardId to null and filters by region only.
					Map<String, Object> defaultmap = new HashMap<String, Object>();
					defaultmap.put("name", item.get("name").toString());
					boardData.add(defaultmap);
					List<PanelBoard> boardList;
					if ((boardList = (List<PanelBoard>) (List) mApplication.getBoardMap().get(regionCode)) != null) {
						for (PanelBoard boardPanel : boardList) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("name", boardPanel.getBoardName());
							map.put("code", boardPanel.getBoradId());
							boardData.add(map);
						}
					}
					SimpleAdapter regionBoardAdapter = new SimpleAdapter(HouseListActivity.this, boardData, R.layout.window_region_board_item, new String[] { "name", "code" }, new int[] { R.id.filterResult_region_board_name, R.id.filterResult_region_board_code });
					regionBoardListview.setAdapter(regionBoardAdapter);
				}
			}
		});

		regionBoardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>) ((Adapter) list.getAdapter()).getItem(position);
				if (item != null) {
					Long newRegionBoardId = (Long) item.get("code");
					filterBtn1.setText((String) item.get("name"));
					regionWindow.setVisibility(View.GONE);
					// A null id always reloads, which covers going back to the whole region; a
					// non-null id reloads only when it differs from the current board.
					if (newRegionBoardId == null || !newRegionBoardId.equals(regionBoardId)) {
						regionBoardId = newRegionBoardId;
						setAdapter();
					}
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void initPopPriceWindow() {
		priceListview = (ListView) findViewById(R.id.filterResult_selectPanel);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();
		defaultmap.put("name", "不限");
		data.add(defaultmap);
		List<QueryParameter> priceList;
		// Price presets are keyed by city domain followed by the type digit, so sale and lease
		// have separate tables.
		if ((priceList = (List<QueryParameter>) (List) mApplication.getPriceMap().get(String.valueOf(mApplication.getCityDomain()) + type)) != null) {
			for (QueryParameter parameter : priceList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", parameter.getDisplayName());
				map.put("low", parameter.getPriceLow());
				map.put("high", parameter.getPriceHigh());
				data.add(map);
			}
		}
		// The custom row carries 989898F as its low value only so the click handler can tell it
		// apart from real presets.
		Map<String, Object> manualmap = new HashMap<String, Object>();
		manualmap.put("name", "自定义");
		manualmap.put("low", 989898F);
		data.add(manualmap);
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_panel_item, new String[] { "name", "low", "high" }, new int[] { R.id.filterResult_panel_name, R.id.filterResult_panel_low, R.id.filterResult_panel_high });
		priceListview.setAdapter(regionAdapter);

		priceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>) ((Adapter) list.getAdapter()).getItem(position);
				if (item != null) {
					// The unrestricted first row has neither key, so both values are null and
					// selecting it clears the price filter.
					Float newPricelow = (Float) item.get("low");
					Float newPricehigh = (Float) item.get("high");
					// The custom row doesn't change the filter; it opens the wheel popup with the
					// sale or lease scale, and the range is applied by the wheel's confirm.
					if (newPricelow != null && newPricelow.floatValue() == 989898F) {
						// 自定义
						if (wheelWindow == null) {
							initWheelWindow();
						}
						if (type == 2) {
							initWheelPriceLease();
						} else {
							initWheelPriceTrade();
						}

						wheelWindow.showAtLocation((View) findViewById(R.id.filterResult_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						filterBtn2.setText((String) item.get("name"));
						priceWindow.setVisibility(View.GONE);
						// Null-aware change check: reload when either bound goes from set to null,
						// or a non-null bound differs from the stored one, so picking the same
						// preset again does nothing.
						if ((newPricelow == null && pricelow != null) || (newPricehigh == null && pricehigh != null) || (newPricelow != null && !newPricelow.equals(pricelow)) || (newPricehigh != null && !newPricehigh.equals(pricehigh))) {
							pricelow = newPricelow;
							pricehigh = newPricehigh;
							setAdapter();
						}
					}
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void initPopAreaWindow() {
		areaListview = (ListView) findViewById(R.id.filterResult_area_selectPanel);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();
		defaultmap.put("name", "不限");
		data.add(defaultmap);
		List<QueryParameter> areaList;
		// Area presets use the same city-plus-type key scheme as prices.
		if ((areaList = (List<QueryParameter>) (List) mApplication.getAreaMap().get(String.valueOf(mApplication.getCityDomain()) + type)) != null) {
			for (QueryParameter parameter : areaList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", parameter.getDisplayName());
				map.put("low", parameter.getAreaLow());
				map.put("high", parameter.getAreaHigh());
				data.add(map);
			}
		}
		Map<String, Object> manualmap = new HashMap<String, Object>();
		manualmap.put("name", "自定义");
		manualmap.put("low", 989898F);
		data.add(manualmap);
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_panel_item, new String[] { "name", "low", "high" }, new int[] { R.id.filterResult_panel_name, R.id.filterResult_panel_low, R.id.filterResult_panel_high });
		areaListview.setAdapter(regionAdapter);
		areaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>) ((Adapter) list.getAdapter()).getItem(position);
				if (item != null) {
					Float newArealow = (Float) item.get("low");
					Float newAareahigh = (Float) item.get("high");
					// Same custom-row check as the price list, opening the area scale for the
					// current type instead.
					if (newArealow != null && newArealow.floatValue() == 989898F) {
						// 自定义
						if (wheelWindow == null) {
							initWheelWindow();
						}
						if (type == 2) {
							initWheelAreaLease();
						} else {
							initWheelAreaTrade();
						}
						wheelWindow.showAtLocation((View) findViewById(R.id.filterResult_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						filterBtn3.setText((String) item.get("name"));
						areaWindow.setVisibility(View.GONE);
						// Same null-aware change check as the price panel, applied to the area
						// bounds.
						if ((newArealow == null && arealow != null) || (newAareahigh == null && areahigh != null) || (newArealow != null && !newArealow.equals(arealow)) || (newAareahigh != null && !newAareahigh.equals(areahigh))) {
							arealow = newArealow;
							areahigh = newAareahigh;
							setAdapter();
						}
					}
				}
			}
		});
	}

	/**
	 * Only finds the more panel's views and routes its three option rows and its confirm button to
	 * onClick; the wheel contents are filled when a row is tapped.
	 */
	private void initPopMoreWindow() {
		moreMainLayout = findViewById(R.id.filterResult_more_mainLayout);
		radiusTextView = (TextView) findViewById(R.id.filterResult_radius);
		roomCountTextView = (TextView) findViewById(R.id.filterResult_roomCount);
		houseKindTextView = (TextView) findViewById(R.id.filterResult_houseKind);
		View radiusLayout = findViewById(R.id.filterResult_radius_layount);
		View roomCountLayout = findViewById(R.id.filterResult_roomCount_layount);
		View houseKindLayout = findViewById(R.id.filterResult_houseKind_layount);
		Button confirm = (Button) findViewById(R.id.filterResult_confirm);
		radiusLayout.setOnClickListener(this);
		roomCountLayout.setOnClickListener(this);
		houseKindLayout.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * Rebuilt on every open, so the wheel always restarts at the unrestricted row: eight fixed
	 * radii plus that row make nine entries.
	 */
	private void initPopMoreRadiusWindow() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();
		defaultmap.put("name", "不限");
		data.add(defaultmap);
		List<Double> radiusDatas = new ArrayList<Double>();
		radiusDatas.add(100D);
		radiusDatas.add(200D);
		radiusDatas.add(500D);
		radiusDatas.add(800D);
		radiusDatas.add(1000D);
		radiusDatas.add(1500D);
		radiusDatas.add(2000D);
		radiusDatas.add(5000D);
		for (Double radius : radiusDatas) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The display name uses the radius as a whole number, so 1500.0 shows as 1500.
			map.put("name", "附近" + radius.intValue() + "米");
			map.put("code", radius);
			data.add(map);
		}
		wheelMoreItem.setAdapter(new ListMapWheelAdapter(data));
		wheelMoreItem.setCurrentItem(0);
	}

	/**
	 * Room-count options come from the application's list; if it's null only the unrestricted row
	 * is offered.
	 */
	private void initPopMoreRoomCountWindow() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();
		defaultmap.put("name", "不限");
		data.add(defaultmap);
		List<QueryParameter> roomCounts;
		if ((roomCounts = mApplication.getRoomCounts()) != null) {
			for (QueryParameter parameter : roomCounts) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", parameter.getDisplayName());
				map.put("code", parameter.getId());
				data.add(map);
			}
		}
		wheelMoreItem.setAdapter(new ListMapWheelAdapter(data));
		wheelMoreItem.setCurrentItem(0);
	}

	/**
	 * House-kind options use each parameter's kind id as the code, which becomes houseKind on
	 * confirm.
	 */
	private void initPopMoreHouseKindWindow() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();
		defaultmap.put("name", "不限");
		data.add(defaultmap);
		List<QueryParameter> kindTypes;
		if ((kindTypes = mApplication.getKindTypes()) != null) {
			for (QueryParameter parameter : kindTypes) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", parameter.getDisplayName());
				map.put("code", parameter.getKindId());
				data.add(map);
			}
		}
		wheelMoreItem.setAdapter(new ListMapWheelAdapter(data));
		wheelMoreItem.setCurrentItem(0);
	}

	/**
	 * Called only while wheelWindowMore is null; the inner null check keeps an existing window
	 * from being replaced.
	 */
	private void initWheelWindowMore() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.window_wheel_more_layout, null);
		if (wheelWindowMore == null) {
			wheelWindowMore = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		wheelWindowMore.setFocusable(true);
		wheelWindowMore.setOutsideTouchable(true);
		wheelWindowMore.setAnimationStyle(R.style.popupAnimation);
		// The wheel shows five rows at once and wraps around at both ends.
		wheelMoreItem = (WheelView) layout.findViewById(R.id.filterResult_more_num);
		wheelMoreItem.setVisibleItems(5);
		wheelMoreItem.setCyclic(true);
		wheelMoreCancelBtn = (TextView) layout.findViewById(R.id.filterResult_more_wheel_cancel);
		wheelMoreCancelBtn.setOnClickListener(this);
		wheelMoreConfirmBtn = (TextView) layout.findViewById(R.id.filterResult_more_wheel_confirm);
		wheelMoreConfirmBtn.setOnClickListener(this);
	}

	/**
	 * Creates the two-wheel range popup once; both wheels get their item arrays later from the
	 * price or area init methods.
	 */
	private void initWheelWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.window_wheel_layout, null);
		if (wheelWindow == null) {
			wheelWindow = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		wheelWindow.setFocusable(true);
		wheelWindow.setOutsideTouchable(true);
		wheelWindow.setAnimationStyle(R.style.popupAnimation);
		wheelnum1 = (WheelView) layout.findViewById(R.id.filterResult_num1);
		wheelnum1.setVisibleItems(5);
		wheelnum1.setCyclic(true);
		wheelnum2 = (WheelView) layout.findViewById(R.id.filterResult_num2);
		wheelnum2.setVisibleItems(5);
		wheelnum2.setCyclic(true);
		wheelCancelBtn = (TextView) layout.findViewById(R.id.filterResult_wheel_cancel);
		wheelCancelBtn.setOnClickListener(this);
		wheelConfirmBtn = (TextView) layout.findViewById(R.id.filterResult_wheel_confirm);
		wheelConfirmBtn.setOnClickListener(this);
	}

	/**
	 * Sale price scale; both wheels share the same array and start on the unrestricted entry at
	 * index 0.
	 */
	private void initWheelPriceTrade() {
		String prices[] = new String[] { "不限", "20", "40", "60", "80", "100", "150", "200", "300", "500", "800", "1000" };
		// priceUnit is read by the wheel confirm handler to build the column label.
		priceUnit = "万";
		wheelnum1.setLabel("    ");
		wheelnum2.setLabel("    ");
		wheelnum1.setAdapter(new ArrayWheelAdapter<String>(prices));
		wheelnum2.setAdapter(new ArrayWheelAdapter<String>(prices));
		wheelnum1.setCurrentItem(0, true);
		wheelnum2.setCurrentItem(0, true);
		// The listener shows the unit next to a wheel only when it leaves index 0, so the
		// unrestricted entry stays unlabelled.
		wheelnum1.addChangingListener(onWheelChangedListener);
		wheelnum2.addChangingListener(onWheelChangedListener);
	}

	private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			wheel.setLabel(newValue == 0 ? "    " : "万");
		}
	};

	/**
	 * Lease price scale; the same wheel and label pattern as the sale scale but with its own unit
	 * and listener.
	 */
	private void initWheelPriceLease() {
		String prices[] = new String[] { "不限", "600", "800", "1000", "1500", "2000", "2500", "3000", "5000" };
		priceUnit = "元";
		wheelnum1.setLabel("    ");
		wheelnum2.setLabel("    ");
		wheelnum1.setAdapter(new ArrayWheelAdapter<String>(prices));
		wheelnum2.setAdapter(new ArrayWheelAdapter<String>(prices));
		wheelnum1.setCurrentItem(0, true);
		wheelnum2.setCurrentItem(0, true);
		wheelnum1.addChangingListener(onWheelChangedListenerLease);
		wheelnum2.addChangingListener(onWheelChangedListenerLease);
	}

	private OnWheelChangedListener onWheelChangedListenerLease = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			wheel.setLabel(newValue == 0 ? "    " : "元");
		}
	};

	/**
	 * Sale area scale; the unit goes into priceUnit because the confirm handler labels both ranges
	 * from that field.
	 */
	private void initWheelAreaTrade() {
		String areas[] = new String[] { "不限", "50", "70", "90", "110", "130", "150", "200", "300", "500" };
		priceUnit = "m\u00b2";
		wheelnum1.setLabel("    ");
		wheelnum2.setLabel("    ");
		wheelnum1.setAdapter(new ArrayWheelAdapter<String>(areas));
		wheelnum2.setAdapter(new ArrayWheelAdapter<String>(areas));
		wheelnum1.setCurrentItem(0, true);
		wheelnum2.setCurrentItem(0, true);
		wheelnum1.addChangingListener(onWheelChangedListenerArea);
		wheelnum2.addChangingListener(onWheelChangedListenerArea);
	}

	/**
	 * Lease area scale; it differs from the sale scale only in its values and shares the area
	 * label listener.
	 */
	private void initWheelAreaLease() {
		String areas[] = new String[] { "不限", "20", "30", "60", "80", "100", "130", "150", "200", "300", "500" };
		priceUnit = "m\u00b2";
		wheelnum1.setLabel("    ");
		wheelnum2.setLabel("    ");
		wheelnum1.setAdapter(new ArrayWheelAdapter<String>(areas));
		wheelnum2.setAdapter(new ArrayWheelAdapter<String>(areas));
		wheelnum1.setCurrentItem(0, true);
		wheelnum2.setCurrentItem(0, true);
		wheelnum1.addChangingListener(onWheelChangedListenerArea);
		wheelnum2.addChangingListener(onWheelChangedListenerArea);
	}

	private OnWheelChangedListener onWheelChangedListenerArea = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			wheel.setLabel(newValue == 0 ? "    " : "m\u00b2");
		}
	};

	private void setAdapter() {
		// A reload re-enables the list, which the filter panels disable while open.
		listview.setEnabled(true);
		if (adapter != null)
			adapter.showLoading(false);
		// Passes the current filters by value, so later edits to the fields take effect only on
		// the next setAdapter call.
		adapter = new HouseListAdapter(this, regionCode, regionBoardId, buildingId, arealow, areahigh, pricelow, pricehigh, roomCount, keywords, houseKind, radius);
		listview.setAdapter(adapter);
	}

	/**
	 * Paged adapter for one query: executeFirst loads page 1 and remembers the request,
	 * executeNext reuses it with the next page index, and isAll stops paging.
	 */
	private class HouseListAdapter extends BasePageListAdapter<House> {
		/**
		 * Page index starts at 1 and only moves forward through executeNext.
		 */
		private int pageIndex = 1;
		private String regionCode;
		private Long regionBoardId;
		private Long buildingId;
		private String keyWord;
		private Float arealow;
		private Float areahigh;
		private Float pricelow, pricehigh;
		private Integer roomCount;
		/**
		 * Total reported by the server on the first page; isAll compares the loaded size against
		 * it.
		 */
		private int resultCount;
		private GetHouseListRequest request;
		private QueryJson query;
		private Long houseKind;
		private Double radius;

		public HouseListAdapter(BaseActivity context, String regionCode, Long regionBoardId, Long buildingId, Float arealow, Float areahigh, Float pricelow, Float pricehigh, Integer roomCount, String keywords, Long houseKind, Double radius) {
			super(context);
			this.regionCode = regionCode;
			this.regionBoardId = regionBoardId;
			this.buildingId = buildingId;
			this.keyWord = keywords;
			this.arealow = arealow;
			this.areahigh = areahigh;
			this.pricelow = pricelow;
			this.pricehigh = pricehigh;
			this.roomCount = roomCount;
			this.houseKind = houseKind;
			this.radius = radius;
			// Hides the empty-state view so a new query doesn't show the previous query's empty
			// result.
			listEmpty.setVisibility(View.GONE);
		}

		@Override
		public int getLayoutId() {
			return R.layout.filter_result_list_item;
		}

		/**
		 * Caches a row's child views in a map; initItem reads them back by the same keys, so both
		 * must use identical key strings.
		 */
		@Override
		public Map<String, Object> getHolder(View v) {
			Map<String, Object> root = new HashMap<String, Object>();
			ImageView imageView = (ImageView) v.findViewById(R.id.filterResult_listItem_img);
			TextView name = (TextView) v.findViewById(R.id.filterResult_listItem_titleTxt);
			TextView addr = (TextView) v.findViewById(R.id.filterResult_listItem_addrTxt);
			TextView roomCount = (TextView) v.findViewById(R.id.filterResult_listItem_roomCount);
			TextView area = (TextView) v.findViewById(R.id.filterResult_listItem_areaTxt);
			TextView saleprice = (TextView) v.findViewById(R.id.filterResult_listItem_saleprice);
			ImageView trueImg = (ImageView) v.findViewById(R.id.filterResult_listItem_trueimg);
			ImageView hotImg = (ImageView) v.findViewById(R.id.filterResult_listItem_hotimg);
			ImageView schoolImg = (ImageView) v.findViewById(R.id.filterResult_listItem_schoolimg);
			ImageView urgentImg = (ImageView) v.findViewById(R.id.filterResult_listItem_urgentimg);
			ImageView freeImg = (ImageView) v.findViewById(R.id.filterResult_listItem_freeimg);

			root.put("image", imageView);
			root.put("name", name);
			root.put("roomCount", roomCount);
			root.put("area", area);
			root.put("saleprice", saleprice);
			root.put("addr", addr);
			root.put("trueImg", trueImg);
			root.put("hotImg", hotImg);
			root.put("schoolImg", schoolImg);
			root.put("urgentImg", urgentImg);
			root.put("freeImg", freeImg);
			return root;
		}

		/**
		 * Fills one recycled row from a House; every badge's visibility is set on each call so
		 * values from an earlier row don't stay behind.
		 */
		@Override
		public void initItem(House house, Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("image");
			TextView title = (TextView) holder.get("name");
			TextView roomCount = (TextView) holder.get("roomCount");
			TextView area = (TextView) holder.get("area");
			TextView saleprice = (TextView) holder.get("saleprice");
			TextView addr = (TextView) holder.get("addr");
			title.setText(StringUtils.getFormatContent(house.getTitle()));
			roomCount.setText(house.getRoomCount() + "室" + house.getHollCount() + "厅");
			area.setText(house.getBldgArea() + "平米");
			addr.setText(house.getBuildingName() + " - " + house.getRegionName());
			if (!StringUtils.isEmpty(house.getPicPath())) {
				// The image URL goes into the view's tag so a late callback for a row that has
				// since been recycled is ignored.
				imageView.setTag(house.getPicPath());
				Drawable image = mApplication.imageLoader.loadDrawable(HouseListActivity.this, house.getPicPath(), getResources().getDrawable(R.drawable.picture_frame), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// Only apply the downloaded image if this view still shows the same URL it
						// was requested for.
						if (imageView.getTag().equals(imageUrl)) {
							imageView.setImageDrawable(imageDrawable);
						}
					}
				});
				imageView.setImageDrawable(image);
			} else {
				// An empty tag makes any pending callback from this view's previous row fail the
				// URL check.
				imageView.setTag("");
				imageView.setImageResource(R.drawable.picture_frame);
			}
			ImageView trueImg = (ImageView) holder.get("trueImg");
			ImageView hotImg = (ImageView) holder.get("hotImg");
			ImageView schoolImg = (ImageView) holder.get("schoolImg");
			ImageView urgentImg = (ImageView) holder.get("urgentImg");
			ImageView freeImg = (ImageView) holder.get("freeImg");
			trueImg.setVisibility(View.GONE);
			// Each visible badge gets a larger right padding than the one before: with the free,
			// school and hot badges shown they get 6, 46 and 76.
			int padding = 6;
			if (type == 2) {
				String rentPrice = house.getRefRent();	
				// Rent whose price unit equals 352 is shown per square metre per day in a smaller
				// text size; any other unit shows a plain amount in yuan.
				if (house.getPriceUnit() == 352L) {
					saleprice.setText(rentPrice + "元/m\u00B2·天");
					saleprice.setTextSize(16);
				} else {
					saleprice.setText(rentPrice + "元");
				}
			} else {
				saleprice.setText(house.getRefPrice() + "万");
				// The free badge is shown when getIsFreeDuty returns false and hidden when it
				// returns true.
				if (!house.getIsFreeDuty()) {
					freeImg.setVisibility(View.VISIBLE);
					freeImg.setPadding(4, 4, padding, 4);
					padding += 40;
				} else {
					freeImg.setVisibility(View.GONE);
				}
				if (house.getIsUrgentSale()) {
					urgentImg.setVisibility(View.VISIBLE);
					urgentImg.setPadding(4, 4, padding, 4);
					padding += 30;
				} else {
					urgentImg.setVisibility(View.GONE);
				}
			}

			// School and hot badges apply to both sale and lease rows; on lease rows padding still
			// starts at 6.
			if (house.getIsSchoold()) {
				schoolImg.setVisibility(View.VISIBLE);
				schoolImg.setPadding(4, 4, padding, 4);
				padding += 30;
			} else {
				schoolImg.setVisibility(View.GONE);
			}
			if (house.getIsHot()) {
				hotImg.setVisibility(View.VISIBLE);
				hotImg.setPadding(4, 4, padding, 4);
				padding += 30;
			} else {
				hotImg.setVisibility(View.GONE);
			}

		}

		/**
		 * Builds the query from this adapter's snapshot; each has-flag is set only for filters
		 * that are present, and a failed request is logged and returned as null.
		 */
		@Override
		public List<House> executeFirst(Client c) throws Exception {
			request = new GetHouseListRequest();
			request.setCity(mApplication.getCityDomain());
			if (type == 2) {
				// Lease lists only differ in the request through this call; the type is read from
				// the activity, not from the snapshot.
				request.isLease();
			}
			request.setPi(pageIndex);
			query = new QueryJson();
			if (radius != null) {
				query.setHasSurround(true);
				query.setIsWgs(false);
				query.setLat(mApplication.getLocData().latitude);
				query.setLng(mApplication.getLocData().longitude);
				// Sends the radius divided by 1000, so 500 goes out as 0.5, centred on the
				// application's location data.
				query.setRadius(radius / 1000);
			}
			if (regionCode != null) {
				query.setHasRegion(true);
				query.setRegionCode(regionCode);
			}
			// Zero ids come from intents without the extra and are treated as no filter.
			if (regionBoardId != null && regionBoardId != 0L) {
				query.setHasBoard(true);
				query.setBoardId(regionBoardId);
			}
			if (buildingId != null && buildingId != 0L) {
				query.setHasBuilding(true);
				query.setBuildingId(buildingId);
			}
			if (keyWord != null) {
				query.setHasKeyWord(true);
				query.setKeyWord(keyWord);
			}
			if (arealow != null) {
				query.setHasRoomArea(true);
				query.setAreaLow(arealow);
				// A missing upper bound is sent as 0, the same value the wheel confirm stores when
				// only a lower bound is picked.
				query.setAreaHigh(areahigh == null ? 0F : areahigh);
			}
			if (pricelow != null) {
				query.setHasPrice(true);
				query.setPriceLow(pricelow);
				query.setPriceHigh(pricehigh == null ? 0F : pricehigh);
			}
			// The average price from the launching intent is added to every query and also turns
			// on the price flag, even without a price range.
			if (priceAverage != null && priceAverage != 0F) {
				query.setHasPrice(true);
				query.setPriceAverage(priceAverage);
			}
			if (roomCount != null && roomCount != 0) {
				query.setHasRoomCount(true);
				query.setRoomCount(roomCount);
			}
			if (houseKind != null) {
				query.setHasHouseKind(true);
				query.setHouseKindId(houseKind);
			}
			request.setQry(query);
			List<House> houseList = null;
			try {
				GetHouseListResponse res = (GetHouseListResponse) c.doJsonPost(request);
				// A missing total becomes 0, which makes isAll show the empty view.
				resultCount = res.getRankCount() == null ? 0 : res.getRankCount();
				if ((houseList = res.getHouseList()) != null) {
					// houseIds is replaced with the first page's ids; if the page list is null the
					// array is left unchanged.
					houseIds = new long[houseList.size()];
					for (int i = 0; i < houseList.size(); i++) {
						houseIds[i] = houseList.get(i).getHouId();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				houseList = null;
			}
			return houseList;
		}

		/**
		 * Reuses the request built by executeFirst, so executeFirst must have run; the page index
		 * is advanced before sending.
		 */
		@Override
		public List<House> executeNext(Client c) throws Exception {
			request.setPi(++pageIndex);
			try {
				GetHouseListResponse res = (GetHouseListResponse) c.doJsonPost(request);
				List<House> houseList = null;
				if ((houseList = res.getHouseList()) != null) {
					// Appends the new page's ids after the existing ones: 20 existing plus 10 new
					// gives a 30-element array with the new ids at 20 to 29.
					int oriSize = houseIds.length;
					long[] newHouseIds = new long[houseList.size() + oriSize];
					System.arraycopy(houseIds, 0, newHouseIds, 0, oriSize);
					for (int i = 0; i < houseList.size(); i++) {
						newHouseIds[oriSize + i] = houseList.get(i).getHouId();
					}
					houseIds = newHouseIds;
				}
				return houseList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed page request is logged and reported as null.
			return null;
		}

		@Override
		public void showLoading(boolean show) {
			// Adds the loading footer only when the list has none, so repeated calls don't stack
			// footers; hiding always removes the stored footer view.
			if (show && listview.getFooterViewsCount() < 1) {
				footerView = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.list_foot, null);
				listview.addFooterView(footerView, null, false);
			} else if (!show) {
				listview.removeFooterView(footerView);
			}
		}

		@Override
		public boolean isAll(List<House> linkeList) {
			boolean flag = false;
			// Any non-positive total shows the empty view.
			if (resultCount <= 0) {
				listEmpty.setVisibility(View.VISIBLE);
			}
			// Paging ends once the loaded count reaches the server total: with 25 results, 20
			// loaded rows continue and 25 stop.
			return linkeList.size() >= resultCount ? true : flag;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wheelWindow != null && wheelWindow.isShowing()) {
				wheelWindow.dismiss();
				listview.setEnabled(true);
			} else if (regionWindow.isShown()) {
				regionWindow.setVisibility(View.GONE);
				listview.setEnabled(true);
			} else if (priceWindow.isShown()) {
				priceWindow.setVisibility(View.GONE);
				listview.setEnabled(true);
			} else if (areaWindow.isShown()) {
				areaWindow.setVisibility(View.GONE);
				listview.setEnabled(true);
			} else if (moreWindow.isShown()) {
				moreWindow.setVisibility(View.GONE);
				listview.setEnabled(true);
			} else {
				finish();
			}
		} else {
			// Keys other than back go to the default handling.
			flag = super.onKeyDown(keyCode, msg);
		}
		return flag;
	}
}
