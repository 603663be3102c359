/*
 * Runs a property-search filter screen: a bar with four drop-down panels for region (with region,
 * subway and nearby tabs), price, room type and "more", where opening one panel hides the other
 * three. onResume fills the option collections from DataCache, or asks LoadingDataUtils to fetch a
 * category when its cached list is null or empty. Each list is built the first time its panel or
 * row is shown, and again on every show while its *Loaded flag is false. Region, price and type
 * choices go straight into filterParams. "More" choices are staged in filterCodes, and
 * submitSearch copies them into filterParams before signalling handler with message 10. dealType
 * (1, 2 or 3) picks the URLs used for fetching and the rows the more panel shows.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.milevik.plugin.message.base.MessageBaseFragmentActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.adapter.ValueNavAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.AgesSection;
import com.calvator.milevik.bean.AreaSection;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.Deck;
import com.calvator.milevik.bean.DeliveryDate;
import com.calvator.milevik.bean.Direct;
import com.calvator.milevik.bean.House_Type;
import com.calvator.milevik.bean.LeaseWay;
import com.calvator.milevik.bean.NewStatus;
import com.calvator.milevik.bean.PriceSection;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.RoomType;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.bean.SubwayStation;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The filter activity itself. Most fields are public, and the click listener classes are built
 * with this activity, so they can read and write the same views, flags and maps that these methods
 * use.
 */
public class ConditionActivity extends MessageBaseFragmentActivity {

	/**
	 * The four tappable cells of the filter bar. They are looked up inside filterBar in onCreate.
	 */
	public RelativeLayout regionLayout, priceLayout, typeLayout, moreLayout;// 筛选条件bar
	public RelativeLayout filterScrollLayout;

	/**
	 * onKeyDown compares these titles with their default labels to decide whether to grey them out
	 * again when a panel closes.
	 */
	public TextView regionText, priceText, typeText, moreText; // 筛选项名称
	public ImageView regionArrow, priceArrow, typeArrow, moreArrow;// 筛选项箭头
	/**
	 * Lists of the region panel (regions, boards, subway lines, stations), plus the price list and
	 * the room-count list.
	 */
	public ListView regionListView, priceListView, boardListView,
			subwayListView, stationListView // 区域选项
			, roomCountListView // 户型
			;
	/**
	 * The ten lists of the more panel. showListView keeps only one of them visible at a time.
	 */
	public ListView ageListView, areaListView, directListView, deckListView,
			houseTypeListView, leaseWayListView, sourceListView,
			deliveryListView, statusListView, sortListView;
	public Button regionTab, subwayTab, nearbyTab;// 区域，地铁，附近
	public RelativeLayout nearbyPanel, nearbyLayout;
	public View filterBar, boardPanel, boardPanelView, subwayPanelView, morePanelView;
	/**
	 * The four drop-down panels. The toggle methods test isShown() on these to decide whether to
	 * open or close.
	 */
	public LinearLayout regionPanel, pricePanel, typePanel, morePanel; // 筛选框
	public View regionPanelBg, pricePanelBg, typePanelBg, morePanelBg; // 筛选框背景

	// 建筑物名称
	public TextView buildingNameText;
	public ImageView buildingClearIcon;
	public RelativeLayout buildingLayout;
	public TextView addressText;

	public Button confirmButton;

	/**
	 * The ten rows of the more panel, numbered by position 1 to 10. highlightTab, resetLastTab and
	 * toggleMorePanel address them by that number.
	 */
	public RelativeLayout firstRowLayout, secondRowLayout, thirdRowLayout,
			fourthRowLayout, fifthRowLayout, sixthRowLayout, seventhRowLayout,
			eighthRowLayout, ninthRowLayout, tenthRowLayout;
	public TextView firstRowText, secondRowText, thirdRowText, fourthRowText,
			fifthRowText, sixthRowText, seventhRowText, eighthRowText,
			ninthRowText, tenthRowText;

	/**
	 * Deal type: 1, 2 and 3 each choose their own URLs in onResume and their own row set in
	 * toggleMorePanel. Any other value leaves those URLs null and shows only rows 2, 4, 7 and 10.
	 */
	public int dealType;
	LocationClient locationClient;
	public BaseApplication app;
	public Context context;

	/**
	 * Opened in onCreate only to read the stored token.
	 */
	public SharedPreferences prefs;
	public String token;// 令牌
	/**
	 * Highlight colour, loaded from the orange colour resource in onCreate. It is used for every
	 * selected tab, row and title.
	 */
	public ColorStateList selectedColor;
	/**
	 * Request parameters for the search. Entries are cleared by putting null rather than removing
	 * them, so a key may be present with a null value. The map also holds the bookkeeping key
	 * "lastBtn" used by resetLastTab.
	 */
	public HashMap<String, String> filterParams = new HashMap<String, String>();// 筛选条件
	/**
	 * Staging map for more-panel choices. Rows 1–10 build their lists against it, and submitSearch
	 * copies its codes into filterParams.
	 */
	HashMap<String, String> filterCodes = new HashMap<String, String>();// 筛选条件
	/**
	 * Per-city cache created in onCreate and read in each onResume.
	 */
	DataCache dataCache;

	public String sourceName, targetName;
	/**
	 * toggleRegionPanel reads this when closing the panel, to redraw the matching tab.
	 * resetRegionFilter sets it back to 0.
	 */
	public int lastMenu = 0; // 区域面板当前选中的标签：1 区域，2 地铁，3 附近

	/**
	 * Of these flags, this class only reads the *Loaded ones, and it only ever writes boardLoaded
	 * and subwayLoaded (to false). While a flag is false, its list gets a new adapter and listener
	 * every time it is shown.
	 */
	public boolean boardLoaded, subwayLoaded, priceLoaded, roomCountLoaded,
			moreLoaded, ageLoaded, areaLoaded, directLoaded, deckLoaded,
			houseTypeLoaded, leaseWayLoaded, sourceLoaded, deliveryLoaded,
			statusLoaded, sortLoaded, cityLoaded, tokenChecked, mapReady,
			locationReady, searchMode, keywordMode, pendingRefresh,
			resultEmpty, dialogShown, refreshing;

	public RelativeLayout contentContainer;
	public LatLng location;
	public View inflatedView;

	/**
	 * Item maps from the most recent build of each more-panel list. Each show method replaces one
	 * of them with a new list instead of appending.
	 */
	ArrayList<Map<String, String>> areaItems = new ArrayList<Map<String, String>>(); // 面积级列表
	ArrayList<Map<String, String>> ageItems = new ArrayList<Map<String, String>>(); // 房龄级列表
	ArrayList<Map<String, String>> directItems = new ArrayList<Map<String, String>>(); // 朝向级列表
	ArrayList<Map<String, String>> deckItems = new ArrayList<Map<String, String>>(); // 楼层级列表
	ArrayList<Map<String, String>> houseTypeItems = new ArrayList<Map<String, String>>(); // 房型级列表
	ArrayList<Map<String, String>> leaseWayItems = new ArrayList<Map<String, String>>();// 租赁方式
	ArrayList<Map<String, String>> sourceItems = new ArrayList<Map<String, String>>();// 信息类型
	ArrayList<Map<String, String>> deliveryItems = new ArrayList<Map<String, String>>();// 交房时间
	ArrayList<Map<String, String>> statusItems = new ArrayList<Map<String, String>>();// 楼盘状态
	ArrayList<Map<String, String>> sortItems = new ArrayList<Map<String, String>>();// 结果排序

	/* 构建基类筛选容器 */
	public ArrayList<Region> regions = new ArrayList<Region>();// 区域集合
	public ArrayList<Board> boards = new ArrayList<Board>();// 板块集合
	public ArrayList<SubwayLine> subwayLines = new ArrayList<SubwayLine>();// 地铁集合
	public ArrayList<SubwayStation> subwayStations = new ArrayList<SubwayStation>();// 地铁站点集合
	ArrayList<RoomType> roomTypes = new ArrayList<RoomType>(); // 户型集合
	ArrayList<PriceSection> priceSections = new ArrayList<PriceSection>();// 价格区间集合
	ArrayList<AreaSection> areaSections = new ArrayList<AreaSection>();// 面积区间集合
	ArrayList<AgesSection> ageSections = new ArrayList<AgesSection>();// 房龄类型集合
	ArrayList<Direct> directs = new ArrayList<Direct>();// 朝向集合
	ArrayList<Deck> decks = new ArrayList<Deck>();// 楼层集合
	ArrayList<House_Type> houseTypes = new ArrayList<House_Type>();// 房型集合
	ArrayList<LeaseWay> leaseWays = new ArrayList<LeaseWay>();// 租赁方式集合
	ArrayList<CustomInfo> sources = new ArrayList<CustomInfo>();// 信息类型集合
	ArrayList<DeliveryDate> deliveryDates = new ArrayList<DeliveryDate>();// 交房时间集合
	ArrayList<NewStatus> newStatuses = new ArrayList<NewStatus>();// 楼盘状态集合
	ArrayList<CustomInfo> sortInfos = new ArrayList<CustomInfo>();// 排序类型集合
	/**
	 * Receives message 10 from submitSearch once the query parameters are complete.
	 */
	public DataHandler handler;
	public Boolean pendingFlag = false;
	/**
	 * Location listener, registered on every new LocationClient that startLocation creates.
	 */
	public LocationReceiver locationReceiver = new LocationReceiver(this);
	String pendingKeyword = null;
	private CityLoadListener dataCallback;

	/**
	 * When true, showBoardList keeps the current regionCode and boardCode instead of clearing
	 * them.
	 */
	public boolean regionFromCache = false;

	/**
	 * Makes sure the rent title is applied to the price cell only once, on the first onResume with
	 * dealType 2.
	 */
	public boolean moreTitleSet = false;

	/**
	 * Leaves exactly one of the ten more-panel lists visible. The index counts lists, not rows: 1
	 * area, 2 age, 3 direction, 4 floor, 5 house type, 6 lease way, 7 source, 8 delivery date, 9
	 * status, 10 sort. An index outside 1–10 changes nothing.
	 */
	private void showListView(int index) {
		switch (index) {
		case 1:// 面积
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.VISIBLE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 2:// 房龄
			ageListView.setVisibility(View.VISIBLE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 3:// 朝向
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.VISIBLE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 4:// 楼层
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.VISIBLE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 5:// 房型
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.VISIBLE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 6:// 租赁方式
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.VISIBLE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 7:// 信息来源
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.VISIBLE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 8:// 交房时间
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.VISIBLE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.GONE);
			break;
		case 9:// 楼盘状态
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.VISIBLE);
			sortListView.setVisibility(View.GONE);
			break;
		case 10:// 结果排序
			ageListView.setVisibility(View.GONE);
			areaListView.setVisibility(View.GONE);
			directListView.setVisibility(View.GONE);
			deckListView.setVisibility(View.GONE);
			houseTypeListView.setVisibility(View.GONE);
			leaseWayListView.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			deliveryListView.setVisibility(View.GONE);
			statusListView.setVisibility(View.GONE);
			sortListView.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * Colours row text 1–10 with selectedColor, where 3 means thirdRowText and so on. Other rows
	 * are not reset here; resetLastTab does that. An index outside 1–10 is ignored.
	 */
	private void highlightTab(int index) {
		switch (index) {
		case 1:
			firstRowText.setTextColor(selectedColor);
			break;
		case 2:
			secondRowText.setTextColor(selectedColor);
			break;
		case 3:
			thirdRowText.setTextColor(selectedColor);
			break;
		case 4:
			fourthRowText.setTextColor(selectedColor);
			break;
		case 5:
			fifthRowText.setTextColor(selectedColor);
			break;
		case 6:
			sixthRowText.setTextColor(selectedColor);
			break;
		case 7:
			seventhRowText.setTextColor(selectedColor);
			break;
		case 8:
			eighthRowText.setTextColor(selectedColor);
			break;
		case 9:
			ninthRowText.setTextColor(selectedColor);
			break;
		case 10:
			tenthRowText.setTextColor(selectedColor);
			break;
		}
	}

	// 上一个选中的行：有选项时保持高亮，否则恢复黑色
	private void resetLastTab(int tab) {
		// The previously opened row is stored as text under "lastBtn". Before the first row is
		// opened that key is absent, so nothing is reset. For example, after showDirectList then
		// showDeckList, "lastBtn" is "3". If filterParams has no value under key "3", the third
		// row goes back to black; otherwise it stays highlighted.
		if (filterParams.get("lastBtn") != null) {
			int lastBtn = Utils.str2int(filterParams.get("lastBtn"));
			String btn = "-------btn-------" + lastBtn;
			// A row counts as chosen only when filterParams holds a non-null value under the row
			// number as a string key.
			String temBtn = filterParams.get(lastBtn + "");
			if (temBtn != null) {
				highlightTab(lastBtn);
			} else {
				switch (lastBtn) {
				case 1:
					firstRowText.setTextColor(Color.BLACK);
					break;
				case 2:
					secondRowText.setTextColor(Color.BLACK);
					break;
				case 3:
					thirdRowText.setTextColor(Color.BLACK);
					break;
				case 4:
					fourthRowText.setTextColor(Color.BLACK);
					break;
				case 5:
					fifthRowText.setTextColor(Color.BLACK);
					break;
				case 6:
					sixthRowText.setTextColor(Color.BLACK);
					break;
				case 7:
					seventhRowText.setTextColor(Color.BLACK);
					break;
				case 8:
					eighthRowText.setTextColor(Color.BLACK);
					break;
				case 9:
					ninthRowText.setTextColor(Color.BLACK);
					break;
				case 10:
					tenthRowText.setTextColor(Color.BLACK);
					break;
				}
			}
		}
		// Recorded last, so the next call resets the row being opened now.
		filterParams.put("lastBtn", tab + "");
	}

	/**
	 * When the panel closes, the tab named by lastMenu is redrawn: 1 re-shows the board list, 2
	 * the subway list, and 3 only recolours the nearby tab. When lastMenu is 0, closing just hides
	 * the panel.
	 */
	public final void toggleRegionPanel() {
		if (regionPanel.isShown()) {
			regionPanel.setVisibility(View.GONE);
			if (lastMenu == 1) {
				showBoardList();
			}
			if (lastMenu == 2) {
				showSubwayList();
			}
			if (lastMenu == 3) {
				nearbyTab.setTextColor(selectedColor);
			}
		} else {
			// Opening the region panel hides the other three, so at most one drop-down is open.
			regionPanel.setVisibility(View.VISIBLE);
			pricePanel.setVisibility(View.GONE);
			typePanel.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates with no parent, so the layout parameters are set by hand to fill both directions.
	 * The view is kept in inflatedView even when contentContainer is null and it cannot be
	 * attached.
	 */
	public final void inflateContent(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflatedView = inflater.inflate(layoutId, null);
		android.app.ActionBar.LayoutParams params = new android.app.ActionBar.LayoutParams(
				android.app.ActionBar.LayoutParams.FILL_PARENT,
				android.app.ActionBar.LayoutParams.FILL_PARENT);
		inflatedView.setLayoutParams(params);
		inflatedView.setBackgroundDrawable(null);
		if (contentContainer != null) {
			contentContainer.addView(inflatedView);
		}

	}

	/**
	 * Plays the top enter or exit animation on the bar, then switches its visibility. It uses the
	 * context field, so it needs onCreate to have run. A null argument fails on unboxing.
	 */
	public final void setFilterBarVisible(Boolean show) {
		if (!show) {
			filterBar.startAnimation(AnimationUtils.loadAnimation(context,
					com.calvator.milevik.R.anim.top_exit));
			this.filterBar.setVisibility(View.GONE);
		} else {
			filterBar.startAnimation(AnimationUtils.loadAnimation(context,
					com.calvator.milevik.R.anim.top_enter));
			this.filterBar.setVisibility(View.VISIBLE);
		}

	}

	// 设置周边的建筑物是否已选择
	public final void setBuildingSelected(Boolean selected, String name) {
		// true shows the given name with the clear icon. false empties the text, restores the
		// suggestion hint, puts null for the building entries and hides the icon.
		if (selected) {
			String bb = name;
			buildingNameText.setText(bb);
			buildingClearIcon.setVisibility(View.VISIBLE);
		} else {
			buildingNameText.setText(null);
			buildingNameText.setHint(getResources().getString(
					R.string.text_suggest_location));
			filterParams.put("buildingCode ", null);
			filterParams.put("buildingName", null);
			String ss = "-------MAP_KEY_BUILDING_CODE--------"
					+ filterParams.put("buildingCode ", null);
			buildingClearIcon.setVisibility(View.GONE);
		}
	}

	// 设置面板上方的区域文字
	public final void setRegionText(String name) {
		// Null check, so this is a no-op when called before onCreate has bound the bar views.
		if (regionText != null) {
			regionText.setText(name);
		}
	}

	// 还原区域筛选条件
	public final void resetRegionFilter() {
		// Puts the bar back to its default region title with a grey arrow, and puts null for the
		// region, board, subway, station and coordinate parameters.
		regionText.setText("区域");
		regionText.setTextColor(Color.BLACK);
		regionArrow.setImageResource(R.drawable.arrow_down_gray);
		filterParams.put("regionCode", null);
		filterParams.put("boardCode", null);
		filterParams.put("subwayCode", null);
		filterParams.put("stationCode", null);
		filterParams.put("Lat", null);
		filterParams.put("Lng", null);
		// Clearing both flags makes the next showBoardList and showSubwayList rebuild their
		// adapters.
		subwayLoaded = false;
		boardLoaded = false;
		lastMenu = 0;
		// showBoardList highlights the region tab, and the next three lines set all tabs back to
		// black, so no tab looks selected after a reset.
		showBoardList();
		regionTab.setTextColor(Color.BLACK);
		subwayTab.setTextColor(Color.BLACK);
		nearbyTab.setTextColor(Color.BLACK);
	}

	// 设置地址文字
	public final void setAddressText(String address) {
		addressText.setText(address);
	}

	// 区域列表界面
	public final void showBoardList() {

		String b1 = "------boardFlag------------" + boardLoaded;
		// The rebuild runs only while boardLoaded is false. Without it, a rebuilt list would drop
		// the region and board codes on every tab switch.
		if (!boardLoaded) {
			if (!regionFromCache) {
				filterParams.put("regionCode", null);
				filterParams.put("boardCode", null);
			}

			// The board list stays hidden here. Only region entries are listed until one is picked
			// through BoardItemClickListener.
			boardListView.setVisibility(View.GONE);
			ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			// Kind code 1 is passed with filterParams, so region items are built against the live
			// query parameters.
			mapList = ListUtils.intiMapListView(regions, "杭州", 1, app,
					filterParams);
			ValueAdapter adapter = ListUtils.intiAdapter(mapList, context);
			regionListView.setAdapter(adapter);
			regionListView
					.setOnItemClickListener(new BoardItemClickListener(this));
			boardListView
					.setOnItemClickListener(new BoardNavClickListener(this));
			// Marks the query as a region search rather than a subway search.
			filterParams.put("IsSubway", "false");
		}
		// These lines run on every call and make the region tab and board view the visible
		// selection.
		regionTab.setTextColor(selectedColor);
		boardPanelView.setVisibility(View.VISIBLE);
		subwayTab.setTextColor(Color.BLACK);
		nearbyTab.setTextColor(Color.BLACK);
		subwayPanelView.setVisibility(View.GONE);
	}

	// 地铁列表界面
	public final void showSubwayList() {

		// Mirrors showBoardList for the subway tab: it clears the line and station codes, hides
		// stations, and sets IsSubway to "true".
		if (!subwayLoaded) {
			filterParams.put("subwayCode", null);
			filterParams.put("stationCode", null);
			stationListView.setVisibility(View.GONE);
			filterParams.put("IsSubway", "true");
			ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			// Kind code 3 for subway lines.
			mapList = ListUtils.intiMapListView(subwayLines, "不限", 3, app,
					filterParams);
			ValueAdapter adapter = ListUtils.intiAdapter(mapList, context);
			subwayListView.setAdapter(adapter);
			subwayListView.setOnItemClickListener(new SubwayItemClickListener(
					this));
			stationListView
					.setOnItemClickListener(new SubwayStationClickListener(this));
		}
		// These lines run on every call and switch the visible tab to subway.
		subwayTab.setTextColor(selectedColor);
		boardPanelView.setVisibility(View.GONE);
		regionTab.setTextColor(Color.BLACK);
		subwayPanelView.setVisibility(View.VISIBLE);
		nearbyTab.setTextColor(Color.BLACK);
	}

	// 显示/隐藏价格页面
	public final void togglePricePanel() {
		// The price list (kind code 5) is built before the toggle, so while priceLoaded is false
		// it is rebuilt even on a call that closes the panel.
		if (!priceLoaded) {
			ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			mapList = ListUtils.intiMapListView(priceSections, "不限", 5, app,
					filterParams);
			ValueAdapter adapter = ListUtils.intiAdapter(mapList, context);
			priceListView.setAdapter(adapter);
			priceListView
					.setOnItemClickListener(new PriceItemClickListener2(this));
		}
		// If the panel is visible, the call closes it; otherwise it opens it and hides the other
		// three.
		if (pricePanel.isShown()) {
			pricePanel.setVisibility(View.GONE);
		} else {
			pricePanel.setVisibility(View.VISIBLE);
			regionPanel.setVisibility(View.GONE);
			typePanel.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
		}
	}

	// 显示/隐藏户型页面
	public final void toggleTypePanel() {
		// Room-type list, kind code 6, following the same rebuild-then-toggle order as
		// togglePricePanel.
		if (!roomCountLoaded) {
			ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			mapList = ListUtils.intiMapListView(roomTypes, "不限", 6, app,
					filterParams);
			ValueAdapter adapter = ListUtils.intiAdapter(mapList, context);
			roomCountListView.setAdapter(adapter);
			roomCountListView
					.setOnItemClickListener(new RoomCountItemClickListener(this));
		}
		if (typePanel.isShown()) {
			typePanel.setVisibility(View.GONE);
		} else {
			typePanel.setVisibility(View.VISIBLE);
			regionPanel.setVisibility(View.GONE);
			pricePanel.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
		}
	}

	// 显示/隐藏更多页面
	public final void toggleMorePanel() {

		// Row visibility depends on dealType. Type 1 shows rows 1, 2, 4, 5, 7 and 10. Type 2 shows
		// rows 2, 3, 4, 6, 7 and 10. Type 3 shows rows 2, 8, 9 and 10. This method only ever makes
		// rows visible; it never hides one.
		if (!moreLoaded) {

				int type = dealType;
				// The area list is the one visible when the panel is first prepared.
				showListView(1);
				secondRowLayout.setVisibility(View.VISIBLE);  //房龄
				if(type==1){
					firstRowLayout.setVisibility(View.VISIBLE);
				}
				if(type==2){
					thirdRowLayout.setVisibility(View.VISIBLE);
				}
				if(type!=3){
					fourthRowLayout.setVisibility(View.VISIBLE);
				}
				if(type==1){
					fifthRowLayout.setVisibility(View.VISIBLE);
				}
				if(type==2){
					sixthRowLayout.setVisibility(View.VISIBLE);
				}
				if(type!=3){
					seventhRowLayout.setVisibility(View.VISIBLE);
				}
				if(type==3){
					eighthRowLayout.setVisibility(View.VISIBLE);
				}
				if(type==3){
					ninthRowLayout.setVisibility(View.VISIBLE);
				}
				tenthRowLayout.setVisibility(View.VISIBLE);

		}
		// Same open/close toggle as the other panels: opening hides the region, price and type
		// panels.
		if (morePanel.isShown()) {
			morePanel.setVisibility(View.GONE);

		} else {
			morePanel.setVisibility(View.VISIBLE);
			typePanel.setVisibility(View.GONE);
			regionPanel.setVisibility(View.GONE);
			pricePanel.setVisibility(View.GONE);
		}
	}

	// 提交筛选条件
	public final void submitSearch() {
		 // Nothing happens unless the more panel is showing. When it is, the panel closes and the
		 // search starts from page 1.
		 if (morePanel.isShown()) {
		 morePanel.setVisibility(View.GONE);

		 filterParams.put("Pi", "1");// 当前页码
		 filterParams.put("RefreshDate", Utils.GetUTCTime()
		 .toString());

			// 将filterCodes中选中的更多选项复制到查询条件中
			filterParams.put("ageCode", filterCodes.get("ageCode"));
			filterParams.put("areaCode", filterCodes.get("areaCode"));

			filterParams.put("directCode",
					filterCodes.get("directCode"));
			filterParams.put("deckCode", filterCodes.get("deckCode"));
			filterParams.put("housetypeCode",
					filterCodes.get("housetypeCode"));
			filterParams.put("areasortCode",
					filterCodes.get("areasortCode"));
			filterParams.put("pricesortCode",
					filterCodes.get("pricesortCode"));
			filterParams
					.put("statusCode", filterCodes.get("statusCode"));
			filterParams.put("deliverydateCode",
					filterCodes.get("deliverydateCode"));
			filterParams.put("sourceCode", filterCodes.get("sourceCode"));
			filterParams.put("leasewayCode",
					filterCodes.get("leasewayCode"));

			// Sent last, so the handler sees the finished parameter map.
			handler.sendEmptyMessage(10);
		 }
	}

	/**
	 * Area uses row 2 but list index 1, the opposite of age. Its items (kind code 7) are built
	 * against filterCodes, not filterParams. The listener is attached even when areaSections is
	 * null.
	 */
	public final void showAreaList() {
		resetLastTab(2);
		showListView(1);
		highlightTab(2);
		if (!areaLoaded) {
			if (areaSections != null && !areaLoaded) {
				areaItems = ListUtils.intiMapListView(areaSections, "不限", 7,
						app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(areaItems,
						context);
				areaListView.setAdapter(adapter);
			}

			areaListView.setOnItemClickListener(new AreaNavClickListener(this));

		}
	}

	/**
	 * Age uses row 1 with list index 2 and kind code 8. It follows the same reset, show,
	 * highlight, then lazy-build order as the other row methods.
	 */
	public final void showAgeList() {
		resetLastTab(1);
		showListView(2);
		highlightTab(1);
		if (!ageLoaded) {
			showListView(2);
			if (ageSections != null && !ageLoaded) {
				ageItems = ListUtils.intiMapListView(ageSections, "不限", 8, app,
						filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(ageItems,
						context);
				ageListView.setAdapter(adapter);
			}
			ageListView.setOnItemClickListener(new AgeNavClickListener(this));
		}
	}

	/**
	 * Direction uses row 3, list index 3 and kind code 9.
	 */
	public final void showDirectList() {
		resetLastTab(3);
		showListView(3);
		highlightTab(3);
		if (!directLoaded) {
			showListView(3);
			if (directs != null && !directLoaded) {
				directItems = ListUtils.intiMapListView(directs, "不限", 9, app,
						filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(directItems,
						context);
				directListView.setAdapter(adapter);
			}

			directListView
					.setOnItemClickListener(new DirectNavClickListener(this));
		}
	}

	/**
	 * Floor uses row 4, list index 4 and kind code 10.
	 */
	public final void showDeckList() {
		resetLastTab(4);

		showListView(4);
		highlightTab(4);
		if (!deckLoaded) {
			showListView(4);
			if (decks != null && !deckLoaded) {
				deckItems = ListUtils
						.intiMapListView(decks, "不限", 10, app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(deckItems,
						context);
				deckListView.setAdapter(adapter);
			}
			deckListView.setOnItemClickListener(new DeckNavClickListener(this));
		}
	}

	/**
	 * House type uses row 5, list index 5 and kind code 11.
	 */
	public final void showHouseTypeList() {
		resetLastTab(5);
		showListView(5);
		highlightTab(5);
		if (!houseTypeLoaded) {
			showListView(5);
			if (houseTypes != null && !houseTypeLoaded) {
				houseTypeItems = ListUtils.intiMapListView(houseTypes, "不限",
						11, app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(
						houseTypeItems, context);
				houseTypeListView.setAdapter(adapter);
			}

			houseTypeListView
					.setOnItemClickListener(new HouseTypeNavClickListener(this));
		}
	}

	/**
	 * Lease way uses row 6, list index 6 and kind code 12.
	 */
	public final void showLeaseWayList() {
		resetLastTab(6);
		showListView(6);
		highlightTab(6);
		if (!leaseWayLoaded) {
			showListView(6);
			if (leaseWays != null && !leaseWayLoaded) {
				leaseWayItems = ListUtils.intiMapListView(leaseWays, "不限", 12,
						app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(
						leaseWayItems, context);
				leaseWayListView.setAdapter(adapter);
			}

			leaseWayListView
					.setOnItemClickListener(new LeaseWayNavClickListener(this));
		}
	}

	/**
	 * Source uses row 7, list index 7 and kind code 13.
	 */
	public final void showSourceList() {
		resetLastTab(7);
		showListView(7);
		highlightTab(7);
		if (!sourceLoaded) {
			showListView(7);
			if (sources != null && !sourceLoaded) {
				sourceItems = ListUtils.intiMapListView(sources, "不限", 13, app,
						filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(sourceItems,
						context);
				sourceListView.setAdapter(adapter);
			}

			sourceListView
					.setOnItemClickListener(new SourceNavClickListener(this));
		}
	}

	/**
	 * The content view has to be set before any findViewById call. The token and city are put into
	 * filterParams before any list is built, so every request starts with them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_condition);

		app = (BaseApplication) getApplication();
		context = this;
		Utils.setTranslucentStatus(context, 0);
		
		String b1 = "-------token-------" + token;

		prefs = getSharedPreferences("PatrolerInfo", Activity.MODE_PRIVATE);
		// 获取token
		token = prefs.getString("Token", null);

		filterParams.put("token", token);
		filterParams.put("city", app.getCity());

		selectedColor = getBaseContext().getResources().getColorStateList(
				R.color.orange);

		// The cache is tied to the city known at creation time. onResume reads it.
		dataCache = new DataCache(this, app.getCity());
		// This callback is registered with the application before every fetch that onResume
		// starts.
		dataCallback = new DataLoadCallback(this, context);

		// The bar has to be found first, because the title, icon, building and address views below
		// are looked up inside it.
		filterBar = findViewById(R.id.condition_bar);
		regionPanel = (LinearLayout) findViewById(R.id.region_panel);
		regionPanelBg = findViewById(R.id.region_panel_bg);

		pricePanel = (LinearLayout) findViewById(R.id.price_panel);
		pricePanelBg = findViewById(R.id.price_panel_bg);

		typePanel = (LinearLayout) findViewById(R.id.type_panel);
		typePanelBg = findViewById(R.id.type_panel_bg);

		morePanel = (LinearLayout) findViewById(R.id.more_panel);
		morePanelBg = findViewById(R.id.more_panel_bg);

		regionLayout = (RelativeLayout) filterBar.findViewById(R.id.region_bar);
		regionText = (TextView) filterBar.findViewById(R.id.region_text);
		regionArrow = (ImageView) filterBar.findViewById(R.id.region_icon);

		priceLayout = (RelativeLayout) filterBar.findViewById(R.id.price_bar);
		priceText = (TextView) filterBar.findViewById(R.id.price_text);
		priceArrow = (ImageView) filterBar.findViewById(R.id.price_icon);

		typeLayout = (RelativeLayout) filterBar.findViewById(R.id.type_bar);
		typeText = (TextView) filterBar.findViewById(R.id.type_text);
		typeArrow = (ImageView) filterBar.findViewById(R.id.type_icon);

		moreLayout = (RelativeLayout) filterBar.findViewById(R.id.more_bar);
		moreText = (TextView) filterBar.findViewById(R.id.more_text);
		moreArrow = (ImageView) filterBar.findViewById(R.id.more_icon);

		regionListView = (ListView) findViewById(R.id.list_region);
		boardListView = (ListView) findViewById(R.id.list_board);
		subwayListView = (ListView) findViewById(R.id.list_subway);
		stationListView = (ListView) findViewById(R.id.list_subway_station);

		priceListView = (ListView) findViewById(R.id.list_price);

		roomCountListView = (ListView) findViewById(R.id.list_roomtype);

		morePanelView = (View) findViewById(R.id.more_view);
		ageListView = (ListView) findViewById(R.id.age_toplist);
		areaListView = (ListView) findViewById(R.id.area_list);
		directListView = (ListView) findViewById(R.id.direct_list);
		deckListView = (ListView) findViewById(R.id.deck_list);
		houseTypeListView = (ListView) findViewById(R.id.housetype_list);
		leaseWayListView = (ListView) findViewById(R.id.leaseway_list);
		sourceListView = (ListView) findViewById(R.id.source_list);
		deliveryListView = (ListView) findViewById(R.id.delivery_date_list);
		statusListView = (ListView) findViewById(R.id.status_list);
		sortListView = (ListView) findViewById(R.id.sort_list);

		regionTab = (Button) findViewById(R.id.list_region_tab);
		subwayTab = (Button) findViewById(R.id.list_subway_tab);
		nearbyTab = (Button) findViewById(R.id.filter_real_nearby_map);
		boardPanelView = (View) findViewById(R.id.board_view);
		subwayPanelView = (View) findViewById(R.id.subway_view);
		nearbyPanel = (RelativeLayout) findViewById(R.id.real_nearby_panel);

		boardPanel = (View) findViewById(R.id.region_view);

		confirmButton = (Button) findViewById(R.id.price_submit_button);
		firstRowLayout = (RelativeLayout) findViewById(R.id.fisrt_tab);
		firstRowText = (TextView) findViewById(R.id.sort_text);
		secondRowLayout = (RelativeLayout) findViewById(R.id.second_tab);
		secondRowText = (TextView) findViewById(R.id.age_text);
		thirdRowLayout = (RelativeLayout) findViewById(R.id.third_tab);
		thirdRowText = (TextView) findViewById(R.id.status_text);
		fourthRowLayout = (RelativeLayout) findViewById(R.id.fourth_tab);
		fourthRowText = (TextView) findViewById(R.id.house_text);
		fifthRowLayout = (RelativeLayout) findViewById(R.id.fifth_tab);
		fifthRowText = (TextView) findViewById(R.id.direction_text);
		sixthRowLayout = (RelativeLayout) findViewById(R.id.sixth_tab);
		sixthRowText = (TextView) findViewById(R.id.lease_text);
		seventhRowLayout = (RelativeLayout) findViewById(R.id.seventh_tab);
		seventhRowText = (TextView) findViewById(R.id.infotype_text);
		eighthRowLayout = (RelativeLayout) findViewById(R.id.eighth_tab);
		eighthRowText = (TextView) findViewById(R.id.deliverydate_text);
		ninthRowLayout = (RelativeLayout) findViewById(R.id.ninth_tab);
		ninthRowText = (TextView) findViewById(R.id.hlstatus_text);
		tenthRowLayout = (RelativeLayout) findViewById(R.id.tenth_tab);
		tenthRowText = (TextView) findViewById(R.id.price_sort_text);

		
		nearbyLayout = (RelativeLayout) filterBar
				.findViewById(R.id.near_by_bar);
		buildingNameText = (TextView) filterBar
				.findViewById(R.id.suggest_name_text);
		buildingClearIcon = (ImageView) filterBar
				.findViewById(R.id.suggest_name_clear);
		buildingLayout = (RelativeLayout) filterBar
				.findViewById(R.id.suggest_name_layout);
		addressText = (TextView) filterBar
				.findViewById(R.id.location_address_text);
		// May be null if the layout lacks it, which is why inflateContent and setContentLayout
		// check it.
		contentContainer = (RelativeLayout) findViewById(R.id.content_container);
		filterScrollLayout=(RelativeLayout) findViewById(R.id.filter_scroll);
	}

	@Override
	public void onDestroy() {
		// The client is stopped only if one was created and is running, before the framework
		// teardown.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
		// Back closes the first open panel in the order region, price, type, more. The title goes
		// back to black with a grey arrow only if it still shows its default label. With no panel
		// open, the activity finishes. Back is always reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (regionPanel.isShown()) {
				regionPanel.setVisibility(View.GONE);
				if (regionText.getText().toString().equals("区域")) {
					regionText.setTextColor(Color.BLACK);
					regionArrow.setImageResource(R.drawable.arrow_down_gray);
				}
			} else if (pricePanel.isShown()) {
				pricePanel.setVisibility(View.GONE);
				if (priceText.getText().toString().equals("价格")) {
					priceText.setTextColor(Color.BLACK);
					priceArrow.setImageResource(R.drawable.arrow_down_gray);
				}
			} else if (typePanel.isShown()) {
				typePanel.setVisibility(View.GONE);
				if (typeText.getText().toString().equals("户型")) {
					typeText.setTextColor(Color.BLACK);
					typeArrow.setImageResource(R.drawable.arrow_down_gray);
				}
			} else if (morePanel.isShown()) {
				morePanel.setVisibility(View.GONE);
				if (moreText.getText().toString().equals("更多")) {
					moreText.setTextColor(Color.BLACK);
					moreArrow.setImageResource(R.drawable.arrow_down_gray);
				}
			} else {
				finish();

			}
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}

		return res;
	}

	@Override
	protected void onPause() {
		// Cancels any pending toast so it does not stay on screen after leaving.
		ToastUtils.cancelToast();
		super.onPause();
	}

	// 优先使用缓存中的筛选数据，缓存为空时从服务器加载
	@Override
	protected void onResume() {
		String url = null;

		// All fourteen categories follow one pattern. A non-null, non-empty cached list replaces
		// the field. Otherwise dataCallback is registered and a fetch is started, and the field
		// keeps its current list.
		if (dataCache.getRegions() != null && dataCache.getRegions().size() > 0) {
			regions = dataCache.getRegions();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadRegions(context, token, app);
		}
		if (dataCache.getSubwayLines() != null
				&& dataCache.getSubwayLines().size() > 0) {
			subwayLines = dataCache.getSubwayLines();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadSub(context, token, app);
		}
		if (dataCache.getRoomTypes() != null
				&& dataCache.getRoomTypes().size() > 0) {
			roomTypes = dataCache.getRoomTypes();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadRoomCount(context, token, app);
		}
		// The price, area, direction, floor and house-type lookups take dealType, and their URL
		// switches give trade, lease or new-property paths. A deal type with no case passes a null
		// URL.
		if (dataCache.getPriceSections(dealType) != null
				&& dataCache.getPriceSections(dealType).size() > 0) {
			priceSections = dataCache.getPriceSections(dealType);
		} else {
			app.setUserInfo(dataCallback);
			url = null;
			switch (dealType) {
			case 1:
				url = "api/trade/getpricessection";
				break;
			case 2:
				url = "api/lease/getpricessection";
				break;
			case 3:
				url = "api/new/getpricessection";
				break;
			default:
				break;
			}
			LoadingDataUtils.loadPrices(context, token, app, dealType, url);
		}
		if (dataCache.getAreaSections(dealType) != null
				&& dataCache.getAreaSections(dealType).size() > 0) {
			areaSections = dataCache.getAreaSections(dealType);
		} else {
			app.setUserInfo(dataCallback);
			url = null;
			switch (dealType) {
			case 1:
				url = "api/trade/getareassection";
				break;
			case 2:
				url = "api/lease/getareassection";
				break;
			case 3:
				url = "api/new/getareassection";
				break;
			default:
				break;
			}
			LoadingDataUtils.loadAreas(context, token, app, dealType, url);
		}
		if (dataCache.getAgeSections(dealType) != null
				&& dataCache.getAgeSections(dealType).size() > 0) {
			ageSections = dataCache.getAgeSections(dealType);
		} else {
			app.setUserInfo(dataCallback);
			// Age always uses the trade path, whatever the dealType.
			LoadingDataUtils.loadAges(context, token,
					app, dealType, "api/trade/gethouseageresult");
		}
		if (dataCache.getDirects(dealType) != null
				&& dataCache.getDirects(dealType).size() > 0) {
			directs = dataCache.getDirects(dealType);
		} else {
			app.setUserInfo(dataCallback);
			url = null;
			// Only types 1 and 2 have direction and floor URLs, so type 3 passes null here and in
			// the floor lookup.
			switch (dealType) {
			case 1:
				url = "api/trade/getdirect";
				break;
			case 2:
				url = "api/lease/getdirect";
				break;
			}
			LoadingDataUtils.loadDirects(context, token, app, dealType, url);
		}
		if (dataCache.getDecks(dealType) != null
				&& dataCache.getDecks(dealType).size() > 0) {
			decks = dataCache.getDecks(dealType);
		} else {
			app.setUserInfo(dataCallback);
			url = null;
			switch (dealType) {
			case 1:
				url = "api/trade/getdecks";
				break;
			case 2:
				url = "api/lease/getdecks";
				break;
			}
			LoadingDataUtils.loadDecks(context, token, app, dealType, url);

		}
		if (dataCache.getHouseTypes(dealType) != null
				&& dataCache.getHouseTypes(dealType).size() > 0) {
			houseTypes = dataCache.getHouseTypes(dealType);
		} else {
			app.setUserInfo(dataCallback);
			url = null;
			switch (dealType) {
			case 1:
				url = "api/trade/gethousetype";
				break;
			case 2:
				url = "api/lease/gethousetype";
				break;
			case 3:
				url = "api/new/gethousetype";
				break;
			}
			LoadingDataUtils.loadHouseTypes(context, token, app, dealType, url);
		}
		if (dataCache.getLeaseWays() != null
				&& dataCache.getLeaseWays().size() > 0) {
			leaseWays = dataCache.getLeaseWays();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadLeaseWays(context, token, app);
		}
		if (dataCache.getSources(dealType) != null
				&& dataCache.getSources(dealType).size() > 0) {
			sources = dataCache.getSources(dealType);
		} else {
			app.setUserInfo(dataCallback);
			// Sources and sorts are fetched without the token.
			LoadingDataUtils.loadSources(context, app, dealType);
		}
		if (dataCache.getDeliveryDates() != null
				&& dataCache.getDeliveryDates().size() > 0) {
			deliveryDates = dataCache.getDeliveryDates();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadDeliveryDates(context, token, app);
		}
		if (dataCache.getNewStatuses() != null
				&& dataCache.getNewStatuses().size() > 0) {
			newStatuses = dataCache.getNewStatuses();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadNewOrStatus(context, token, app);
		}
		if (dataCache.getSortInfos() != null
				&& dataCache.getSortInfos().size() > 0) {
			sortInfos = dataCache.getSortInfos();
		} else {
			app.setUserInfo(dataCallback);
			LoadingDataUtils.loadSorts(context, app);
		}
		// For dealType 2, the price cell is renamed to the rent label once. The flag stops later
		// resumes from setting it again.
		if (dealType == 2 && !moreTitleSet) {
			priceText.setText("租金");
			moreTitleSet = true;
		}

		super.onResume();
	}

	/**
	 * Drives row 8 with the delivery-date list (list index 8, kind code 14), in the same order as
	 * the other row methods.
	 */
	public final void togglePanelSort() {
		resetLastTab(8);
		showListView(8);
		highlightTab(8);
		if (!deliveryLoaded) {
			showListView(8);
			if (deliveryDates != null && !deliveryLoaded) {
				deliveryItems = ListUtils.intiMapListView(deliveryDates, "不限",
						14, app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(
						deliveryItems, context);
				deliveryListView.setAdapter(adapter);
			}
			deliveryListView
					.setOnItemClickListener(new DeliveryNavClickListener(this));
		}
	}

	/**
	 * Status uses row 9, list index 9, kind code 15, and the newStatuses collection.
	 */
	public final void showStatusList() {
		resetLastTab(9);
		showListView(9);
		highlightTab(9);
		if (!statusLoaded) {
			showListView(9);
			if (newStatuses != null && !statusLoaded) {
				statusItems = ListUtils.intiMapListView(newStatuses, "不限", 15,
						app, filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(statusItems,
						context);
				statusListView.setAdapter(adapter);
			}
			statusListView
					.setOnItemClickListener(new StatusNavClickListener(this));
		}
	}

	/**
	 * Sort uses row 10, list index 10 and kind code 16.
	 */
	public final void showSortList() {
		resetLastTab(10);
		showListView(10);
		highlightTab(10);
		if (!sortLoaded) {
			showListView(10);
			if (sortInfos != null && !sortLoaded) {
				sortItems = ListUtils.intiMapListView(sortInfos, "不限", 16, app,
						filterCodes);
				ValueNavAdapter adapter = ListUtils.intiNavAdapter(sortItems,
						context);
				sortListView.setAdapter(adapter);
			}
			sortListView.setOnItemClickListener(new SortNavClickListener(this));
		}
	}

	public final void selectNearby() {
		// 顶部选附近以后，把IsSubway参数设置为false
		{
			// Nearby is not a subway search. The region panel closes, its title switches to the
			// nearby label, and only the nearby tab stays highlighted.
			filterParams.put("IsSubway", "false");
			regionPanel.setVisibility(View.GONE);
			regionText.setText("附近");
			regionText.setTextColor(selectedColor);
			nearbyTab.setTextColor(selectedColor);
			regionTab.setTextColor(Color.BLACK);
			subwayTab.setTextColor(Color.BLACK);
			regionArrow.setImageResource(R.drawable.arrow_up_orange);
			// lastMenu 3 makes toggleRegionPanel re-highlight the nearby tab when the panel is
			// closed later.
			lastMenu = 3;
			// Any previously picked building is cleared before a new location fix is requested.
			setBuildingSelected(false, null);
			startLocation();
		}
	}

	public void setContentLayout(View v) {
		// Adds the view only when the container exists.
		if (contentContainer != null) {
			contentContainer.addView(v);
		}
	}

	public final void startLocation() {
		// A running client is reused. If there is none, or it has stopped, a new one is created
		// with the receiver, GPS enabled and a 1000 ms request interval.
		if (locationClient == null || !locationClient.isStarted()) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationReceiver);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	public final void resetFilters() {
		// Everything is cleared, including "lastBtn" and all region and more-panel codes, and then
		// only city and token are put back, as in onCreate. filterCodes is left as it is.
		filterParams.clear();

		filterParams.put("city", app.getCity());
		filterParams.put("token", token);
	}

}
