/*
 * Lets the user set building search conditions through three drop-down panels (region, price and
 * type) opened from tabs in a header. onCreate binds the views, puts the stored token and the
 * current city into queryParams, builds a DataCache for that city and creates the
 * ConditionDataCallback. onResume takes regions, priceSections and buildingTypes from the cache
 * when each is non-empty; otherwise it registers that callback on the application and starts the
 * matching load through LoadingDataUtils. The toggle methods build each list's adapter while its
 * loaded flag is false, and opening one panel hides the other two. startLocation switches the
 * region choice to nearby and starts a location client that reports to BuildingLocationListener.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.BuildingType;
import com.calvator.milevik.bean.PriceSection;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.ConditionDataLoader;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 楼盘搜索条件设置页面
 * 
 * */
public class BuildConditionActivity extends MessageBaseFragmentActivity {
	/**
	 * Created with the activity itself; startLocation registers it on each new location client.
	 */
	public BuildingLocationListener locationListener = new BuildingLocationListener(
			this);
	BaseApplication app;
	Context	context;
	public SharedPreferences prefs;
	public LatLng location;
	public String token;
	DataCache dataCache;

	public View	header;
	public LinearLayout regionPanel;	
	public View	regionPanelShadow;	
	public LinearLayout	pricePanel;	
	public View	pricePanelShadow;		
	public LinearLayout	typePanel;	
	public View	typePanelShadow;
	public RelativeLayout sortLayout;
	public RelativeLayout filterLayout;
	public RelativeLayout contentContainer;
	
	public RelativeLayout	regionTab;
	public TextView			regionLabel;
	public ImageView		regionArrow;
	public RelativeLayout	priceTab;
	public TextView			priceLabel;
	public ImageView		priceArrow;
	public RelativeLayout	typeTab;
	public TextView			typeLabel;
	public ImageView		typeArrow;
	
	public ListView regionList;
	public ListView subRegionList;
	public ListView priceList;
	public ListView typeList;
	
	public Button	regionButton;
	public Button	priceButton;
	public Button	typeButton;
	
	public View	maskView;
	public RelativeLayout rootLayout;
	public RelativeLayout bodyLayout;
	public ColorStateList selectedColors;
	
	public ConditionDataLoader dataLoader;
	private CityLoadListener dataCallback;
	/**
	 * Holds the token and city from onCreate and is handed to ListUtils whenever a panel's list is
	 * built; resetAndFinish empties it.
	 */
	HashMap<String, String>		queryParams		= new HashMap<String, String>();
	/**
	 * While a flag is false, the matching show or toggle method rebuilds that list's adapter and
	 * click listener on every call. This class never sets the flags to true, though other code can
	 * because they are public.
	 */
	public boolean regionLoaded = false;
	public boolean priceLoaded	= false;
	public boolean typeLoaded	= false;
	
	/**
	 * These start empty and are replaced in onResume by the cached lists when those are non-empty;
	 * each panel reads whatever these fields hold at the moment it is built.
	 */
	ArrayList<Region> regions = new ArrayList<Region>();
	ArrayList<PriceSection> priceSections = new ArrayList<PriceSection>();
	ArrayList<BuildingType> buildingTypes = new ArrayList<BuildingType>();
	
	public String selectedRegion;
	public String selectedPrice;
	/**
	 * This is 0 at start and startLocation sets it to 2, while toggleRegionPanel checks for 1 and
	 * 2 when it hides the region panel.
	 */
	public int selectedTab = 0;

	String cityName = null;

	LocationClient locationClient;	
	
	public View footerView;
	public ImageView ivLeft;
	public ImageView ivRight;
	public View titleBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_condition);
		
		app = (BaseApplication)getApplication();
		context = this;
        Utils.setTranslucentStatus(context, 0);
		prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		token = prefs.getString("Token", null);
		queryParams.put("token", token);
		queryParams.put("city", app.getCity());		
		// Colour list used for the selected state of tab labels and buttons.
		selectedColors = getBaseContext().getResources().getColorStateList(R.color.border);
		// Cache for the current city, from which onResume reads the three condition lists.
		dataCache = new DataCache(context, app.getCity());
		
		header = findViewById(R.id.condition_header);
		regionPanel = (LinearLayout) findViewById(R.id.region_panel);
		regionPanelShadow = (View) findViewById(R.id.region_panel_shadow);
		pricePanel	= (LinearLayout) findViewById(R.id.price_panel);
		pricePanelShadow = (View) findViewById(R.id.price_panel_shadow);
		typePanel	= (LinearLayout) findViewById(R.id.type_panel);	
		typePanelShadow = (View) findViewById(R.id.type_panel_shadow);

		regionTab = (RelativeLayout) header.findViewById(R.id.region_tab);
		regionLabel	= (TextView) header.findViewById(R.id.region_label);
		regionArrow	= (ImageView) header.findViewById(R.id.region_arrow);
		priceTab = (RelativeLayout) header.findViewById(R.id.price_tab);
		priceLabel	= (TextView) header.findViewById(R.id.price_label);
		priceArrow	= (ImageView) header.findViewById(R.id.price_arrow);
		typeTab	= (RelativeLayout) header.findViewById(R.id.type_tab);
		typeLabel	= (TextView) header.findViewById(R.id.type_label);
		typeArrow	= (ImageView) header.findViewById(R.id.type_arrow);
		
		regionList = (ListView) findViewById(R.id.region_list);
		subRegionList = (ListView) findViewById(R.id.sub_region_list);
		priceList =	(ListView) findViewById(R.id.price_list);
		typeList	= (ListView) findViewById(R.id.type_list);
		
		regionButton = (Button) findViewById(R.id.region_btn);
		priceButton	= (Button) findViewById(R.id.price_btn);
		typeButton	= (Button) findViewById(R.id.type_btn);
		
		maskView	= (View) findViewById(R.id.build_mask);
		bodyLayout	= (RelativeLayout) findViewById(R.id.body_layout);
		sortLayout = (RelativeLayout) header.findViewById(R.id.sort_layout);
		filterLayout = (RelativeLayout) header.findViewById(R.id.filter_layout);
		contentContainer = (RelativeLayout) findViewById(R.id.condition_content);
		rootLayout = (RelativeLayout) findViewById(R.id.built_condition);
		titleBar = header.findViewById(R.id.build_title_bar);
		ivLeft = (ImageView) titleBar.findViewById(R.id.ivBack);
		ivRight = (ImageView) titleBar.findViewById(R.id.iv_register);
        // The price button starts hidden while the region and type buttons stay visible.
        priceButton.setVisibility(View.GONE);    
        // This callback is registered on the application in onResume whenever a cached list is
        // missing.
        dataCallback = new ConditionDataCallback(this, context);
	}
	
	public void setContentLayout(View view) {
		// Views added before onCreate has found the container are dropped without effect.
		if (contentContainer != null) {
			contentContainer.addView(view);
		}
	}
	
	@Override
	public void onDestroy() {
		// Stops a running location client so that it no longer delivers fixes to locationListener
		// once the activity is gone.
		if ((this.locationClient != null) && (this.locationClient.isStarted())) {
			this.locationClient.stop();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean b = true;
		// Key code 4 is KEYCODE_BACK. Back first closes whichever panel is shown, checked in the
		// order region, price, type, and finishes the activity only when none is open; the key is
		// consumed by returning true in every case.
		if (paramInt == 4) {
			if (regionPanel.isShown()) {
				regionPanel.setVisibility(View.GONE);
				// The label colour and arrow are reset only when the label still shows its default
				// text, so a tab whose value was chosen keeps its current colour and arrow.
				if (regionLabel.getText().toString().equals("区域")) {
					regionLabel.setTextColor(Color.BLACK);
					regionArrow.setImageResource(R.drawable.arrow_up_gray);
				}
			} else if (pricePanel.isShown()) {
				pricePanel.setVisibility(View.GONE);
				if (priceLabel.getText().toString().equals("价格")) {
					priceLabel.setTextColor(Color.BLACK);
					priceArrow.setImageResource(R.drawable.arrow_up_gray);
				}
			} else if (typePanel.isShown()) {
				typePanel.setVisibility(View.GONE);
				if (typeLabel.getText().toString().equals("户型")) {
					typeLabel.setTextColor(Color.BLACK);
					typeArrow.setImageResource(R.drawable.arrow_up_gray);
				}
			} else {
				finish();
			}
		} else {
			b = super.onKeyDown(paramInt, paramKeyEvent);
		}

		return b;
	}

	public final void toggleRegionPanel() {
		// Hiding the panel also acts on selectedTab: with 1 the region list is shown again, and
		// with 2 the type button gets the selected colour. Showing the panel hides the price and
		// type panels, so only the region panel of the three is open after this call.
		if (regionPanel.isShown()) {
			regionPanel.setVisibility(View.GONE);

			if (selectedTab == 1) {
				this.showRegionList();
			}
			if (selectedTab == 2) {
				typeButton.setTextColor(selectedColors);
			}
		} else {
			regionPanel.setVisibility(View.VISIBLE);
			pricePanel.setVisibility(View.GONE);
			typePanel.setVisibility(View.GONE);
		}
	}

	public final void setRegionText(String text) {
		if (this.regionLabel != null) {
			regionLabel.setText(text);
		}

	}

	public final void showRegionList() {
		// While regionLoaded is false, the sub-region list is hidden and the region list is
		// rebuilt from the regions field, with click listeners set on both lists.
		if (!regionLoaded) {
			subRegionList.setVisibility(View.GONE);
			ArrayList<Map<String, String>> regionValues = new ArrayList<Map<String, String>>();
			regionValues = ListUtils.intiMapListView(regions, "杭州", 1,
					this.app, this.queryParams);
			ValueAdapter regionAdapter = ListUtils.intiAdapter(regionValues,
					context);
			regionList.setAdapter(regionAdapter);
			regionList.setOnItemClickListener(new RegionItemClickListener(this));
			subRegionList.setOnItemClickListener(new SubRegionItemClickListener(
					this));
		}

		// Marks the region button as selected, resets the type button to black and shows the mask
		// view.
		regionButton.setTextColor(selectedColors);
		typeButton.setTextColor(Color.BLACK);
		maskView.setVisibility(View.VISIBLE);
	}

	public final void togglePricePanel() {
		// The price list is built from priceSections before visibility is decided, so the adapter
		// exists when the panel opens.
		if (!priceLoaded) {
			ArrayList<Map<String, String>> priceValues = new ArrayList<Map<String, String>>();
			priceValues = ListUtils.intiMapListView(priceSections, "不限", 5,
					this.app, this.queryParams);
			ValueAdapter pricesAdapter = ListUtils.intiAdapter(priceValues,
					context);
			priceList.setAdapter(pricesAdapter);
			priceList.setOnItemClickListener(new PriceItemClickListener(this));
		}

		// A second call closes the panel, and opening it hides the region and type panels.
		if (pricePanel.isShown()) {
			pricePanel.setVisibility(View.GONE);
		} else {
			pricePanel.setVisibility(View.VISIBLE);
			regionPanel.setVisibility(View.GONE);
			typePanel.setVisibility(View.GONE);
		}
	}

	public final void toggleTypePanel() {
		// The type list is built from buildingTypes with a default entry and 20 passed to
		// ListUtils, and opening this panel hides the other two.
		if (!typeLoaded) {
			ArrayList<Map<String, String>> typeValues = new ArrayList<Map<String, String>>();
			typeValues = ListUtils.intiMapListView(buildingTypes, "不限", 20,
					this.app, this.queryParams);
			ValueAdapter typesAdapter = ListUtils.intiAdapter(typeValues,
					this.context);
			typeList.setAdapter(typesAdapter);
			typeList.setOnItemClickListener(new BuildingTypeItemClickListener(
					this));
		}

		if (typePanel.isShown()) {
			typePanel.setVisibility(View.GONE);
		} else {
			typePanel.setVisibility(View.VISIBLE);
			regionPanel.setVisibility(View.GONE);
			pricePanel.setVisibility(View.GONE);
		}
	}

	public final void startLocation() {				
		// Switches the region choice to nearby: this closes the region panel, colours the label
		// and the type button, resets the region button and sets selectedTab to 2.
		regionLabel.setText("附近");
		regionPanel.setVisibility(View.GONE);
		regionLabel.setTextColor(selectedColors);
		typeButton.setTextColor(selectedColors);
		regionButton.setTextColor(Color.BLACK);
		regionArrow.setImageResource(R.drawable.arrow_note_gray);			
		selectedTab = 2;
		// A running client is stopped before a new one is made, so only the newest client delivers
		// fixes to locationListener.
		if ((this.locationClient != null) && (this.locationClient.isStarted())) {
			this.locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// GPS is enabled with a scan span of 1000 ms, so positions keep being requested until the
		// client is stopped in onDestroy or by the next startLocation call.
		option.setScanSpan(1000);
		this.locationClient.setLocOption(option);
		this.locationClient.start();
	}

	public final void resetAndFinish() {
		// The token and city are dropped before finishing, and the map is not refilled unless
		// onCreate runs again.
		queryParams.clear();
		this.finish();
	}
	@Override
    protected void onResume() {
		super.onResume();
		// Each of the three lists is handled on its own. A non-empty cached list replaces the
		// field, while a null or empty one re-registers dataCallback and starts that list's
		// network load. With all three missing, setUserInfo is called three times with the same
		// callback.
		if ((this.dataCache.getRegions() != null) && (this.dataCache.getRegions().size() > 0)) {
			regions = dataCache.getRegions();
		} else {
			this.app.setUserInfo(this.dataCallback);
			LoadingDataUtils.loadRegions(this.context, this.token, this.app);
		}

		if ((this.dataCache.getPriceSections() != null)
				&& (this.dataCache.getPriceSections().size() > 0)) {
			priceSections = this.dataCache.getPriceSections();
		} else {
			this.app.setUserInfo(this.dataCallback);
			LoadingDataUtils.loadBuildPrices(this.context, this.token, this.app);
		}

		if ((this.dataCache.getBuildingTypes() != null)
				&& (this.dataCache.getBuildingTypes().size() > 0)) {
			buildingTypes = this.dataCache.getBuildingTypes();
		} else {
			this.app.setUserInfo(this.dataCallback);
			LoadingDataUtils.loadBuildTypes(this.context, this.token, this.app);
		}
	}
}
