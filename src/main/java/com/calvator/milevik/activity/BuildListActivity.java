/*
 * Shows a pull-to-refresh list of buildings narrowed by the region, price and type conditions that
 * BuildConditionActivity keeps in queryParams. A search runs prepareConditions, which turns
 * queryParams into the request bean, and then loadBuildings, which starts BuildListTask or, when
 * offline, posts message 7 to dataLoader after 300 ms. The first onResume takes the conditions
 * from the intent's "values" extra and paints the filter labels. A result for request code 5
 * clears those filters and searches again. addBuildingsToAdapter appends whatever buildingResult
 * holds to the adapter that initAdapter builds over the buildings list.
 */
package com.calvator.milevik.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.BuildListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.Building;
import com.calvator.milevik.bean.BuildingListBean;
import com.calvator.milevik.bean.BuildingListResult;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.SetValuesUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 楼盘列表
 * 
 */
public class BuildListActivity extends BuildConditionActivity {


	View emptyView;
	TextView statusText;
	Button refreshButton;
	PullToRefreshListView pullListView;
	private ListView listView;
	Context context;
	/**
	 * prepareConditions points this at the queryParams map itself, so from then on writes through
	 * either name land in the same map.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	BuildingListBean buildingBean = new BuildingListBean();
	BuildingListResult buildingResult = new BuildingListResult();
	ArrayList<Building> buildings = new ArrayList<Building>();
	private ImageCache imageLoader;

	BuildListAdapter adapter;

	SearchParams values = new SearchParams();

	/**
	 * Handed to the adapter when initAdapter builds it, and set back to false before each fresh
	 * search started from onActivityResult.
	 */
	boolean loadedOnce = false;


	/**
	 * Relies on dataLoader, which onCreate assigns, and on the bean from prepareConditions, so
	 * call prepareConditions first. Without a network no request is made, and only the delayed
	 * message reaches the handler.
	 */
	final void loadBuildings() {
		if (Utils.isNetworkAvailable(context)) {
			new BuildListTask(this).execute();
		} else {
			dataLoader.sendEmptyMessageDelayed(7, 300L);
		}
	}

	final void prepareConditions() {

		params = queryParams;

		buildingBean = SetValuesUtils.setBuild(params);

	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only request code 5 with a non-null intent is handled; any other result leaves the
			// filters and the list untouched.
			if (requestCode == 5) {
				Long buildingCode = data.getLongExtra("buildingCode ", 0);
				queryParams.put("buildingCode ",buildingCode+"");
				// Keys are set to null rather than removed. Code that tests get(...) != null, as
				// onResume does, reads them as unset, so only the returned building code narrows
				// the next search.
				queryParams.put("regionCode", null);
				queryParams.put("boardCode", null);
				queryParams.put("BuildPriceCode", null);
				queryParams.put("BuildTypeCode", null);
				queryParams.put("Lat", null);
				queryParams.put("Lng", null);
				// The tab and loaded flags, plus the label texts, colors and arrows, go back to
				// their default state so the filter bar matches the cleared conditions.
				selectedTab = 0;
				regionLoaded = false;
				priceLoaded = false;
				typeLoaded = false;
				regionLabel.setText("区域");
				regionLabel.setTextColor(Color.BLACK);
				priceLabel.setText("价格");
				priceLabel.setTextColor(Color.BLACK);
				typeLabel.setText("类型");
				typeLabel.setTextColor(Color.BLACK);
				regionButton.setTextColor(Color.BLACK);
				typeButton.setTextColor(Color.BLACK);
				regionArrow.setImageResource(2130837855);
				priceArrow.setImageResource(2130837855);
				typeArrow.setImageResource(2130837855);
				BaseActivity.showLoading(true, context, 2130903113,
						"正在努力加载中...");
				loadedOnce = false;
				// The bean has to be rebuilt from the changed queryParams before loadBuildings;
				// otherwise the old filters would be sent.
				prepareConditions();
				loadBuildings();	
			}
			
		}
	}




	/**
	 * Appends each building of the latest result in list order without clearing earlier items, so
	 * successive pages accumulate; a null list adds nothing. The adapter must already exist, so
	 * initAdapter has to run first.
	 */
	protected final void addBuildingsToAdapter() {

		if (buildingResult.getList() != null) {

			for (int i = 0; i < buildingResult.getList().size(); i++) {
				adapter.addBuilding(buildingResult.getList().get(i));
			}
		}
	}

	protected final void initAdapter() {

		adapter = new BuildListAdapter(context, buildings, imageLoader,
				listView, loadedOnce);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BuildItemClickListener(this));

	}

	public Long page = (long) 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The inflated view is added to contentContainer only when that container exists. When the
		// container is null, the view stays in footerView but is never attached.
		this.footerView = inflater.inflate(2130903047, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.FILL_PARENT);
		this.footerView.setLayoutParams(params);
		this.footerView.setBackgroundDrawable(null);

		if (this.contentContainer != null) {
			this.contentContainer.addView(this.footerView);
		}
		View contentView = this.footerView;

		context = this;


		imageLoader = ImageLoaderFactory.getInstance(context.getApplicationContext());
		
		// This handler receives the offline message from loadBuildings, so it must be set before
		// any search.
		dataLoader = new BuildListHandler(this, context);

		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		emptyView = (View) findViewById(R.id.empty_view);
		refreshButton = (Button) findViewById(R.id.refresh_button);
		statusText = (TextView) findViewById(R.id.loading_status_textview);

		listView = pullListView.getRefreshableView();
		pullListView.setPullToRefreshOverScrollEnabled(false);
		// BOTH allows pulling from the top and from the bottom, and both gestures go to
		// BuildRefreshListener.
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(new BuildRefreshListener(this));

		refreshButton.setOnClickListener(new BuildRetryClickListener(this));

		ivLeft.setOnClickListener(new BuildLeftClickListener(this));

		ivRight.setOnClickListener(new BuildRightClickListener(this));

		regionTab.setOnClickListener(new BuildRegionTabClickListener(this));

		titleBar.setOnClickListener(new BuildTitleBarClickListener(this));

		bodyLayout.setOnClickListener(null);

		regionButton.setOnClickListener(new BuildRegionButtonClickListener(this));

		priceTab.setOnClickListener(new BuildPriceTabClickListener(this));

		pricePanelShadow.setOnClickListener(new BuildPriceShadowClickListener(this));

		typeTab.setOnClickListener(new BuildTypeTabClickListener(this));

		typePanelShadow.setOnClickListener(new BuildTypeShadowClickListener(this));

		typeButton.setOnClickListener(new BuildTypeButtonClickListener(this));

	}

	/**
	 * Limits the intent-driven setup and first load in onResume to one run per activity instance.
	 */
	private boolean resumed = false;

	@Override
	public void onResume() {
		super.onResume();
		if (!resumed) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.get("values") != null) {
				values = (SearchParams) bundle.get("values");
				queryParams = values.getValues();
		 
				
				// A board name wins over a region name: with both present, the region label shows
				// the board.
				if (queryParams.get("boardName") != null) {
					
					setRegionText(queryParams.get("boardName"));
					regionLabel.setTextColor(selectedColors);
					regionButton.setTextColor(selectedColors);
					regionArrow.setImageResource(2130837856);
					
				} else if (queryParams.get("regionName") != null) {
					
					setRegionText(queryParams.get("regionName"));
					regionLabel.setTextColor(selectedColors);
					regionButton.setTextColor(selectedColors);
					regionArrow.setImageResource(2130837856);
					
				}

				if (queryParams.get("BuildPriceName") != null) {
					String priceName = queryParams.get("BuildPriceName");
					if (priceLabel != null) {
						priceLabel.setText(priceName);
					}
					priceLabel.setTextColor(selectedColors);
					priceArrow.setImageResource(2130837856);

				}

				if (queryParams.get("BuildTypeName") != null) {
					String typeName = queryParams.get("BuildTypeName");
					if (typeLabel != null) {
						typeLabel.setText(typeName);
					}
					
					typeLabel.setTextColor(selectedColors);
					typeArrow.setImageResource(2130837856);
				}

			}
			// The "mode" extra defaults to -1. Mode 2 calls startLocation instead of loading now,
			// and any other value loads straight away.
			selectedTab = getIntent().getIntExtra("mode", -1);

			if (selectedTab == 2) {
				startLocation();

			} else {
				BaseActivity.showLoading(true, context, 2130903113,
						"正在努力加载中...");
				prepareConditions();

				loadBuildings();

			}

		}
		// Set after the block so that later resumes, such as returning from another screen, do not
		// reload.
		resumed = true;

	}


}
