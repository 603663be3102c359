/*
 * Shows houses near schools on a Baidu map. On the first resume it centers the map on the cached
 * city, or starts a city load if none is cached. It then loads per-region counts and draws them as
 * region name markers, and each finished pan or zoom schedules a delayed load of the buildings
 * inside the visible bounds. A school picked in another activity comes back through
 * onActivityResult, which recenters the map, draws one school marker, stops further bound-driven
 * loads and slides in a house list fragment. Both loaders stamp requestTime and hand that stamp to
 * their task, and every redraw recycles the marker bitmaps kept in bitmaps.
 */
package com.calvator.milevik.map;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.SchoolHouseConditionActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.RegionCount;
import com.calvator.milevik.bean.RegionCountResult;
import com.calvator.milevik.bean.WebAreaBuilding;
import com.calvator.milevik.bean.WebAreaBuildingResult;
import com.calvator.milevik.bean.WebMapBean;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.fragment.HouseListFragment;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Fields used here but not declared here, such as priceLabel, queryParams, contentContainer and
 * the tab layouts, are inherited from SchoolHouseConditionActivity.
 */
public class SchoolHouseMapActivity extends SchoolHouseConditionActivity implements OnMapStatusChangeListener {

	Context context;
	BaseApplication app;
	/**
	 * Holds the pending delayed reload; it is replaced on every finished map move, so only the
	 * newest one can fire.
	 */
	Timer mapStatusTimer;

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		String zoomStr = "--------zoom3-----" + arg0.zoom;
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		String zoomStr = "--------zoom2-----" + arg0.zoom;
		if (!hasSchoolSelected) {
			// Map reloads wait 400 ms after the map stops moving and are skipped while a school is
			// picked, so the school marker and list stay in place. Each call cancels the previous
			// Timer and starts a new one, whose task runs on that timer's own background thread.
			if (mapStatusTimer != null) {
				mapStatusTimer.cancel();
			}
			mapStatusTimer = new Timer();
			mapStatusTimer.schedule(new MapStatusTimerTask(SchoolHouseMapActivity.this, arg0), 400);
		}
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
		String zoomStr = "--------zoom1-----" + arg0.zoom;

	}

	@Override
	protected void onResume() {
		// dataCache is rebuilt for the application's current city on every resume, but the city
		// lookup below runs only once because initialized is set to true whichever branch ran.
		super.onResume();
		dataCache = new DataCache(SchoolHouseMapActivity.this, app.getCity());
		if (!initialized) {
			if (dataCache.getCachedCity() != null) {
				city = dataCache.getCachedCity();
				centerMapOnCity();
			} else {
				// With no cached city, cityLoadListener is registered with the application and the
				// city list is requested; initOther creates that listener during onCreate, which
				// runs before the first onResume.
				app.setUserInfo(cityLoadListener);
				LoadingDataUtils.loadCities(context, token, app);
			}
		} 
		initialized = true;
	}

	@Override
	public void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dividerView = mInflater.inflate(R.layout.home_body_layout_divider, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		dividerView.setLayoutParams(lp);
		dividerView.setBackgroundDrawable(null);
		// The divider is attached only when the parent activity has created contentContainer;
		// initOther runs afterwards either way.
		if (contentContainer != null) {
			contentContainer.addView(dividerView);
		}
		initOther();
	}

	private MapView mapView;

	private LatLng gisCenter;
	LatLng mapCenter;
	MapStatusUpdate centerUpdate;
	
	private SharedPreferences prefs;
	String token;

	FragmentManager fragmentManager;
	HouseListFragment houseListFragment;

	int houseType;

	void initOther() {
		app = (BaseApplication) getApplication();
		context = this;
		// The type extra picks the region-count endpoint and the price label text; it is -1 when
		// the extra is absent.
		houseType = getIntent().getIntExtra("type", -1);
		prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
		// The token comes from the PatrolerInfo preferences, empty when unset, and is sent with
		// every region and building request.
		token = prefs.getString("Token", "");
		fragmentManager = getSupportFragmentManager();

		regionHandler = new RegionCountHandler2(SchoolHouseMapActivity.this,context);
		mapHandler = new MapDataHandler(SchoolHouseMapActivity.this,context);
		cityLoadListener = new CityLoadCallback(SchoolHouseMapActivity.this,context);

		clearSchoolButton = (ImageButton) findViewById(R.id.clear_school_button);
		mapView = (MapView) findViewById(R.id.house_map_view);
		listContainer = (FrameLayout) findViewById(R.id.list_container);

		// Type 2 labels the tab 公交 and gives areaLayout no click listener; every other type,
		// including -1, gets the mode switch listener.
		if (houseType == 2) {
			priceLabel.setText("公交");
		} else {
			priceLabel.setText("地图");
			areaLayout.setOnClickListener(new ModeSwitchClickListener(SchoolHouseMapActivity.this));
		}

		clearSchoolButton.setOnClickListener(new ClearSchoolClickListener(SchoolHouseMapActivity.this));
		sortLayout.setOnClickListener(new ConditionClickListener(SchoolHouseMapActivity.this));

		regionTabLayout.setOnClickListener(new FilterClickListener(SchoolHouseMapActivity.this));
		regionOverlay.setOnClickListener(new ListClickListener(SchoolHouseMapActivity.this));

		schoolTypeTabLayout.setOnClickListener(new SearchClickListener(SchoolHouseMapActivity.this));
		schoolTypeOverlay.setOnClickListener(new ZoomClickListener(SchoolHouseMapActivity.this));

		priceLayout.setOnClickListener(new RefreshClickListener(SchoolHouseMapActivity.this));

		// Region counts are requested here, before onResume has set city or centered the map.
		loadRegionCounts();
	}

	final void centerMapOnCity() {
		// Needs city to be set first. The city's GIS coordinates are converted for the Baidu map
		// and shown at zoom 13. The status listener is attached only when both coordinates exist,
		// so a city without them never triggers bound-based building loads.
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		if (city.getGisLat() != null && city.getGisLng() != null) {
			gisCenter = new LatLng(city.getGisLat(), city.getGisLng());
			mapCenter = mapUtils.toBaidumap(gisCenter);
			centerUpdate = MapStatusUpdateFactory.newLatLngZoom(mapCenter, 13);
			baiduMap.animateMapStatus(centerUpdate);
			baiduMap.setOnMapStatusChangeListener(SchoolHouseMapActivity.this);
		}
	}

	CityBean cityRequest = new CityBean();

	final void loadRegionCounts() {
		// requestTime always holds the latest request, while startTime is handed to the task so it
		// carries the stamp of the request that started it.
		requestTime = System.currentTimeMillis();
		final long startTime = requestTime;
		cityRequest.setCity(app.getCity());
		cityRequest.setToken(token);

		// Any type other than 1, 2 or 3, such as -1, leaves regionCountPath at its previous value,
		// which starts out empty.
		switch (houseType) {
		case 1:
			regionCountPath = "api/trade/getregioncount";
			break;
		case 2:
			regionCountPath = "api/lease/getregioncount";
			break;
		case 3:
			regionCountPath = "api/new/getregioncount";
			break;
		}

		if (Utils.isNetworkAvailable(this)) {
			new RegionCountTask2(SchoolHouseMapActivity.this,startTime).execute();
		} else {
			// Without a network connection, message 7 is posted to regionHandler after 300 ms and
			// no task runs.
			regionHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	static void showRegionMarkers(SchoolHouseMapActivity activity) {
		// Clears every overlay and recycles the old descriptors before drawing, so bitmaps only
		// holds icons for markers on the map now. Each region becomes one marker at its GIS center
		// converted for the Baidu map.
		activity.baiduMap.clear();
		if (activity.bitmaps.size() > 0) {
			for (int i = 0; i < activity.bitmaps.size(); i++) {
				activity.bitmaps.get(i).recycle();
			}
			activity.bitmaps.clear();
		}
		if (activity.regionCounts != null) {
			for (int i = 0; i < activity.regionCounts.size(); i++) {
				View view = activity.getLayoutInflater().inflate(2130903196, null);
				RelativeLayout layout = (RelativeLayout) view.findViewById(2131231384);
				TextView nameText = (TextView) view.findViewById(2131231310);
				TextView countText = (TextView) view.findViewById(2131231367);
				layout.setBackgroundResource(2130837861);
				// An alpha of 153 out of 255 leaves the label background about 60% opaque.
				layout.getBackground().setAlpha(153);
				nameText.setText(activity.regionCounts.get(i).getName());
				// Only the region name is shown; the count text is hidden.
				countText.setVisibility(View.GONE);
				double lat = activity.regionCounts.get(i).getCenterPos().getLat();
				double lng = activity.regionCounts.get(i).getCenterPos().getLng();
				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
				activity.bitmaps.add(descriptor);
				MarkerOptions options = new MarkerOptions().position(position).icon(descriptor).zIndex(9).draggable(true);
				Marker marker = (Marker) activity.baiduMap.addOverlay(options);
				activity.regionCounts.get(i).getCode();
				activity.regionCounts.get(i).getName();
				activity.baiduMap.setOnMarkerClickListener(new RegionMarkerClickListener(activity, marker, position));
			}
		}
	}

	static void showBuildingMarkers(SchoolHouseMapActivity activity) {
		// Redraws the map the same way as showRegionMarkers but from buildings, one name marker
		// per building at its converted GIS position.
		ArrayList<WebAreaBuilding> list = activity.buildings;
		activity.baiduMap.clear();
		if (activity.bitmaps.size() > 0) {
			for (int i = 0; i < activity.bitmaps.size(); i++) {
				activity.bitmaps.get(i).recycle();
			}
			activity.bitmaps.clear();
		}
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				View view = activity.getLayoutInflater().inflate(R.layout.map_overlay_ip, null);
				((TextView) view.findViewById(R.id.ip_age)).setText(list.get(i).getBuildingName());
				double lat = list.get(i).getGisLat();
				double lng = list.get(i).getGisLng();
				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
				activity.bitmaps.add(descriptor);
				MarkerOptions options = new MarkerOptions().position(position).icon(descriptor).zIndex(9).draggable(true);
				Marker marker = (Marker) activity.baiduMap.addOverlay(options);
				String logStr = "----------buildName----------" + i;
				String buildingName = list.get(i).getBuildingName();
				// A price such as 12000 gives 均价12000元/平米; a null or empty price gives 均价--元/平米.
				// The text goes to the click listener with the building's name and id.
				String avgPrice = !Utils.isNullOrEmpty(list.get(i).getRandAvgPrice())
						? "均价" + list.get(i).getRandAvgPrice() + "元/平米"
						: "均价--元/平米";
				long buildingId = list.get(i).getId();
				activity.baiduMap.setOnMarkerClickListener(new BuildingMarkerClickListener(activity, marker, position, buildingName, avgPrice, buildingId));
			}
		}
	}

	static void loadMapBuildings(SchoolHouseMapActivity activity) {
		activity.requestTime = System.currentTimeMillis();
		long startTime = activity.requestTime;
		activity.mapRequest.setCity(activity.app.getCity());
		activity.mapRequest.setToken(activity.token);
		// When no SchoolTypeCode filter is set, the type is set to null so a value from an earlier
		// request is not sent again.
		if (activity.queryParams.get("SchoolTypeCode") != null) {
			activity.mapRequest.setType(Utils.str2int(activity.queryParams.get("SchoolTypeCode")));
		} else {
			activity.mapRequest.setType(null);
		}
		// Convert the visible map bounds back to GIS "lat,lng" pairs and split them
		double northeastLat = Utils.str2double(Utils.stringAgo(mapUtils.toGis(activity.baiduMap.getMapStatus().bound.northeast.latitude,
				activity.baiduMap.getMapStatus().bound.northeast.longitude), ","));
		double southwestLat = Utils.str2double(Utils.stringAgo(mapUtils.toGis(activity.baiduMap.getMapStatus().bound.southwest.latitude,
				activity.baiduMap.getMapStatus().bound.southwest.longitude), ","));
		double northeastLng = Utils.str2double(Utils.stringAfter(mapUtils.toGis(activity.baiduMap.getMapStatus().bound.northeast.latitude,
				activity.baiduMap.getMapStatus().bound.northeast.longitude), ","));
		double southwestLng = Utils.str2double(Utils.stringAfter(mapUtils.toGis(activity.baiduMap.getMapStatus().bound.southwest.latitude,
				activity.baiduMap.getMapStatus().bound.southwest.longitude), ","));
		// Taking max and min makes ELat and ELng the upper edges and SLat and SLng the lower edges
		// whatever order the conversion yields; for example, latitudes 39.95 and 39.85 give ELat
		// 39.95 and SLat 39.85.
		activity.mapRequest.setELat(Math.max(northeastLat, southwestLat));
		activity.mapRequest.setSLat(Math.min(northeastLat, southwestLat));
		activity.mapRequest.setELng(Math.max(northeastLng, southwestLng));
		activity.mapRequest.setSLng(Math.min(northeastLng, southwestLng));
		activity.mapRequest.setShowBuldingUnit(0);
		if (Utils.isNetworkAvailable(activity.context)) {
			new BuildingLoadTask(activity, startTime).execute();
		} else {
			// Without a network connection, message 7 is posted to mapHandler after 300 ms instead
			// of loading.
			activity.mapHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 0 with a positive SchoolCode is handled; a missing code reads as the -1
		// default and is ignored.
		if (data != null && resultCode == 0 && data.getLongExtra("SchoolCode", -1) > 0l) {
			queryParams.put("SchoolCode", data.getLongExtra("SchoolCode", -1) + "");
			
			queryParams.put("SchoolName", data.getStringExtra("SchoolName"));
			// regionCode is cleared so the chosen school replaces any region filter in
			// queryParams.
			queryParams.put("regionCode", null);

			// Overlays are cleared and schoolChanged is set even if no coordinates came back; the
			// zoom, marker and list only follow when both lat and lng differ from the -1 default.
			baiduMap.clear();
			schoolChanged = true;
			if (data.getDoubleExtra("lat", -1) != -1 && data.getDoubleExtra("lng", -1) != -1) {

				pickedLat = data.getDoubleExtra("lat", -1);
				pickedLng = data.getDoubleExtra("lng", -1);
				LatLng schoolPoint = mapUtils.toBaidumap(new LatLng(pickedLat, pickedLng));
				// Zoom 16 frames the school more closely than the city view at zoom 13.
				MapStatusUpdate updateTile = MapStatusUpdateFactory.newLatLngZoom(schoolPoint, 16);
				baiduMap.animateMapStatus(updateTile);

				View infoView = getLayoutInflater().inflate(R.layout.map_overlay_ip, null);
				((TextView) infoView.findViewById(R.id.ip_age)).setText(data.getStringExtra("SchoolName"));
				infoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(infoView);

				MarkerOptions option = new MarkerOptions().position(schoolPoint).icon(bdA).zIndex(9).draggable(true);
				baiduMap.addOverlay(option);
				// From now on onMapStatusChangeFinish schedules no bound-based reload, including
				// after this zoom animation, so this school marker is not replaced.
				hasSchoolSelected = true;

				SearchParams values = new SearchParams();
				values.setParams(queryParams);
				animateFilterPanel(false);
				clearSchoolButton.setVisibility(View.VISIBLE);
				// The fragment gets the house type, the school name as the building name, a
				// placeholder price and the school code as SchoolId, together with the current
				// query values.
				Bundle bundle = new Bundle();
				bundle.putInt("type", houseType);
				bundle.putString("buildName",  queryParams.get("SchoolName"));
				bundle.putString("buildAvPrice", "均价--元/平米");
				bundle.putLong("SchoolId", data.getLongExtra("SchoolCode", -1));
				bundle.putSerializable("values", values);
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				houseListFragment = new HouseListFragment();
				houseListFragment.setArguments(bundle);
				transaction.replace(R.id.list_container, houseListFragment);
				transaction.show(houseListFragment);
				// Allowing state loss avoids the exception a plain commit throws once the
				// activity's state has been saved, since results can arrive before onResume.
				transaction.commitAllowingStateLoss();

				Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_translate_right);
				listContainer.startAnimation(animation);
				listContainer.setVisibility(View.VISIBLE);

			}

		}
	}

	DataHandler regionHandler;
	DataHandler mapHandler;
	public CityLoadListener cityLoadListener;

	/**
	 * The time of the latest region or building request; both loaders overwrite it.
	 */
	long requestTime;
	RegionCountResult regionCountResult = new RegionCountResult();
	WebMapBean mapRequest = new WebMapBean();
	WebAreaBuildingResult buildingResult = new WebAreaBuildingResult();
	ArrayList<RegionCount> regionCounts = new ArrayList<RegionCount>();
	ArrayList<WebAreaBuilding> buildings = new ArrayList<WebAreaBuilding>();
	String regionCountPath = "";

	FrameLayout listContainer;

	ImageButton clearSchoolButton;

	DataCache dataCache;
	/**
	 * Set only when a school with coordinates is picked; while it is true, finished map moves
	 * trigger no reload.
	 */
	Boolean hasSchoolSelected = false;
	private Double pickedLat;
	private Double pickedLng;

	/**
	 * Becomes true after the first onResume, so the city lookup is not repeated.
	 */
	public Boolean initialized = false;

	City city = new City();

	BaiduMap baiduMap;
	/**
	 * Descriptors for the markers now drawn, recycled and emptied at the start of each region or
	 * building redraw.
	 */
	ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
	HashMap<String, String> extraParams = new HashMap<String, String>();

	Boolean schoolChanged = false;
	
	
}
