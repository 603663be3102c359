/*
 * Shows a Baidu map on which the user either taps a point or returns from another screen with a
 * chosen bus, then loads that bus's route, draws it, lists its stations for the up or down
 * direction, and slides in a fragment listing houses. The activity's fields are shared state:
 * params carries the search filters handed to the fragment, while busStationResult, gisPositions
 * and roundBuses hold loaded data that the draw and list methods read. onCreate wires views,
 * handlers and listeners. The first onResume loads the city, and initMap then registers the
 * map-click listener. Each request stamps lastRequestTime and hands that time to its task; offline
 * requests post message 7 to a handler after 300 ms instead.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.BusStation;
import com.calvator.milevik.bean.BusStationResult;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.GisPosition;
import com.calvator.milevik.bean.RoundBus;
import com.calvator.milevik.bean.Station;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.fragment.BusHouseListFragment;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;
import com.calvator.milevik.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusMapActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener {

	/**
	 * Set true at the end of the first onResume, so the city load and initMap run once per
	 * activity instance.
	 */
	public Boolean initialized = false;
	private MapView mapView;
	BaiduMap baiduMap;
	ImageButton rightIcon;
	FrameLayout houseListContainer;
	View stationPanel;

	private ImageView upIndicator, downArrow;

	private View downIndicator, downLine;

	private RelativeLayout upTab, downTab;

	private TextView upLabel, downLabel;

	private LinearLayout stationListLayout;

	private BusHouseListFragment houseListFragment;

	private FragmentManager fragmentManager;
	private LatLng cityCenter;

	/**
	 * Overwritten on each pass of the loop in showRoundBuses, so afterwards it holds the last
	 * listed bus.
	 */
	Long busId;
	private Long stationId;

	String busName;
	private String stationName;
	private SharedPreferences prefs;
	private Marker lineStartMarker, lineEndMarker;
	Handler searchHandler, stationHandler;
	String[] stationNames = new String[] {};
	LatLng markerPosition, clickPoint;
	Double clickLat, clickLng;
	String token;
	View busInfoPanel;
	FlowLayout busFlowLayout;
	LinearLayout busStationPanel;
	Marker clickMarker, stationMarker;
	MarkerOptions stationMarkerOptions;
	/**
	 * Index of the highlighted station row for each direction; reset to 0 when a new bus is
	 * chosen, and row 0 is the synthetic all-stations entry whenever the direction has stations.
	 */
	int selectedUpIndex, selectedDownIndex;
	BaseApplication application;
	BitmapDescriptor pinIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.loc_mark);
	Context context;
	ArrayList<RoundBus> roundBuses = new ArrayList<RoundBus>();
	ArrayList<BusStation> busStations = new ArrayList<BusStation>();
	ArrayList<GisPosition> gisPositions = new ArrayList<GisPosition>();
	GisPosition coord = new GisPosition();

	ArrayList<Station> stations = new ArrayList<Station>();

	/**
	 * Search filters copied into SearchParams for the house-list fragment; keys used here include
	 * BusId, BusName, BusStationId, StationName, priceCode, priceName, roomNode and roomName.
	 */
	HashMap<String, String> params = new HashMap<String, String>();

	boolean busSelected;
	Polyline routePolyline;
	BusStationResult busStationResult = new BusStationResult();
	DataCache cityStore;
	City city = new City();
	BitmapDescriptor startIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.start);
	BitmapDescriptor endIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.end);

	/**
	 * Set true by showHouseList; while true, onMapClick ignores taps.
	 */
	Boolean searching = false;
	public Boolean upDirection = true;
	long lastRequestTime;

	public CityLoadListener cityLoadCallback;

	/**
	 * Records the request time, shows the loading dialog, then runs RouteLoadTask when the network
	 * is up, or otherwise posts message 7 to stationHandler after 300 ms.
	 */
	void loadBusRoute(long id) {
		lastRequestTime = System.currentTimeMillis();
		// Local copy so the task receives this call's time even if a later request overwrites the
		// field.
		long requestTime = lastRequestTime;
		BaseActivity.showLoading(true, context, R.layout.loading_dialog,
				"正在努力加载中...");
		if (Utils.isNetworkAvailable(context)) {
			RouteLoadTask task = new RouteLoadTask(this, id, requestTime);
			task.execute();
		} else {
			stationHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	// Puts a labelled marker on the given station and zooms to it; removes
	// the marker when no coordinates are given
	void showStationMarker(String name, Double lat, Double lng) {
		if (lat != null && lng != null) {
			View markerView = getLayoutInflater().inflate(2130903171, null);
			((TextView) markerView.findViewById(2131231170)).setText(name);
			markerView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromView(markerView);
			String nameText = "-------stationName-------" + name;
			// Station coordinates are converted by mapUtils.toBaidumap before placement.
			markerPosition = mapUtils.toBaidumap(new LatLng(lat, lng));
			// At most one station marker is kept: an existing one is removed before the new marker
			// is added.
			if (stationMarker == null) {
				stationMarkerOptions = new MarkerOptions()
						.position(markerPosition).icon(descriptor).zIndex(9)
						.draggable(true);
				stationMarker = (Marker) baiduMap
						.addOverlay(stationMarkerOptions);
			} else {
				stationMarker.remove();
				stationMarkerOptions = new MarkerOptions()
						.position(markerPosition).icon(descriptor).zIndex(9)
						.draggable(true);
				stationMarker = (Marker) baiduMap
						.addOverlay(stationMarkerOptions);
			}
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(markerPosition, 18.0F);
			baiduMap.animateMapStatus(mapStatusUpdate);
		} else if (stationMarker != null) {
			stationMarker.remove();
		}
	}

	/**
	 * Map controls are always hidden, but centring at zoom 14 and the click listener only happen
	 * when the city has both coordinates; without them, taps are never handled.
	 */
	final void initMap() {
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);

		if (city.getGisLat() != null && city.getGisLng() != null) {
			cityCenter = new LatLng(city.getGisLat(), city.getGisLng());
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(mapUtils.toBaidumap(cityCenter), 14);
			baiduMap.animateMapStatus(mapStatusUpdate);
			baiduMap.setOnMapClickListener(this);

		}
	}

	/**
	 * Marks a search as active, bundles the current params and busStationResult as fragment
	 * arguments, and swaps in a fresh BusHouseListFragment over the map panels.
	 */
	final void showHouseList() {
		searching = true;
		final SearchParams searchParams = new SearchParams();
		searchParams.setParams(params);
		setTitleBarVisible(false);
		rightIcon.setVisibility(View.VISIBLE);
		final FragmentTransaction transaction;
		Bundle bundle = new Bundle();
		bundle.putSerializable("values", searchParams);
		bundle.putSerializable("BusStationResult", busStationResult);

		transaction = fragmentManager.beginTransaction();
		// Any previous fragment is removed in the same transaction, so the container holds only
		// one list.
		if (houseListFragment != null) {
			transaction.remove(houseListFragment);
		}

		houseListFragment = new BusHouseListFragment();
		houseListFragment.setArguments(bundle);
		transaction.add(R.id.bus_list_container, houseListFragment);
		transaction.show(houseListFragment);
		// Allowing state loss lets this run from onActivityResult, where a plain commit can throw
		// if state has already been saved.
		transaction.commitAllowingStateLoss();
		houseListContainer.startAnimation(AnimationUtils.loadAnimation(
				context, R.anim.right_in));
		busInfoPanel.setVisibility(View.GONE);
		busStationPanel.setVisibility(View.GONE);
		stationPanel.setVisibility(View.GONE);
		houseListContainer.setVisibility(View.VISIBLE);

		// HouseListDelayTask runs once, 500 ms later, on the Timer's own background thread; the
		// finally block cancels the Timer so its thread ends even if the task throws.
		if (houseListContainer.isShown()) {
			final Timer timer = new Timer();
			final TimerTask timerTask = new HouseListDelayTask(this);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						timerTask.run();
					} finally {
						timer.cancel();
					}
				}
			}, 500);
		}

	}

	// Fills the flow layout with one clickable label per round bus
	void showRoundBuses() {
		busStationPanel.setVisibility(View.GONE);
		busInfoPanel.setVisibility(View.VISIBLE);
		if (roundBuses != null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			if (busFlowLayout.getChildCount() > 0) {
				busFlowLayout.removeAllViews();
			}
			for (int i = 0; i < roundBuses.size(); i++) {
				// Two labels are inflated per bus, but only nameView is added to the layout;
				// idView just carries the bus id text for the click listener.
				TextView nameView = (TextView) inflater.inflate(2130903190,
						busFlowLayout, false);
				TextView idView = (TextView) inflater.inflate(2130903190,
						busFlowLayout, false);
				busId = roundBuses.get(i).getId();
				busName = roundBuses.get(i).getName();
				nameView.setText(busName);
				idView.setText("" + busId);
				busFlowLayout.addView(nameView);
				nameView.setOnClickListener(new RoundBusClickListener(this,
						idView, nameView));
			}
		}
	}

	/**
	 * Converts every GIS position to Baidu coordinates and collects them into one polyline and a
	 * bounds builder. Start and end markers go at the first and last points, and the camera then
	 * fits the whole route; at least one position is needed, and with one the two markers
	 * coincide.
	 */
	public final void drawRoute() {

		List<LatLng> points = new ArrayList<LatLng>();
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		LatLng startPoint = null, endPoint = null;
		for (int i = 0; i < gisPositions.size(); i++) {
			LatLng gdlatLng = new LatLng(gisPositions.get(i).getLat(),
					gisPositions.get(i).getLng());
			LatLng ll = mapUtils.toBaidumap(gdlatLng);
			builder.include(ll);
			if (i == 0)
				startPoint = ll;
			if (i == gisPositions.size() - 1)
				endPoint = ll;
			String labeledPoint = "1111点" + ll;
			String rawPoint = "1111111" + ll;
			points.add(ll);
		}

		MarkerOptions option2 = new MarkerOptions().position(startPoint).icon(
				startIcon);
		lineStartMarker = (Marker) baiduMap.addOverlay(option2);

		MarkerOptions option3 = new MarkerOptions().position(endPoint).icon(
				endIcon);
		lineEndMarker = (Marker) baiduMap.addOverlay(option3);

		PolylineOptions options = new PolylineOptions().width(10)
				.color(0xAAFF0000).points(points);
		routePolyline = (Polyline) baiduMap.addOverlay(options);

		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder
				.build());
		baiduMap.animateMapStatus(msu);
	}

	/**
	 * Hides the house list, saves the price and room names into params, and rebuilds the station
	 * rows for the chosen direction. Up reads busStations index 0 and down reads index 1, and each
	 * prepends a synthetic all-stations entry, so real stations start at row 1. A direction
	 * without data leaves the list empty.
	 */
	public final void showStations(Boolean up, String priceName, String roomName) {
		houseListContainer.setVisibility(View.GONE);
		stationPanel.setVisibility(View.VISIBLE);
		params.put("priceName", priceName);
		params.put("roomName", roomName);
		upDirection = up;
		String directionText = "显示站点上行?" + up;
		if (stationListLayout.getChildCount() > 0)
			stationListLayout.removeAllViews();

		stations.clear();

		if (upDirection) {
			if (busStationResult.getBusStations() != null
					&& busStationResult.getBusStations().size() > 0
					&& busStationResult.getBusStations().get(0) != null
					&& busStationResult.getBusStations().get(0).getStations() != null) {

				Station allSt = new Station();
				allSt.setName("公交全站");

				stations.add(allSt);
				stations.addAll(busStationResult.getBusStations().get(0)
						.getStations());
			}
			// Tab styling: the active direction gets white text and its indicator, the other turns
			// grey.
			upLabel.setTextColor(context.getResources().getColorStateList(
					R.color.white));
			upIndicator.setVisibility(View.VISIBLE);
			downIndicator.setVisibility(View.GONE);

			downLabel.setTextColor(context.getResources().getColorStateList(
					R.color.grey));
			downArrow.setVisibility(View.GONE);

			downLine.setVisibility(View.VISIBLE);

		} else {
			if (busStationResult.getBusStations() != null
					&& busStationResult.getBusStations().size() > 1
					&& busStationResult.getBusStations().get(1) != null
					&& busStationResult.getBusStations().get(1).getStations() != null) {

				Station allSt = new Station();
				allSt.setName("公交全站");

				stations.add(allSt);
				stations.addAll(busStationResult.getBusStations().get(1)
						.getStations());
			}

			upLabel.setTextColor(context.getResources().getColorStateList(
					R.color.grey));
			upIndicator.setVisibility(View.GONE);
			downIndicator.setVisibility(View.VISIBLE);

			downLabel.setTextColor(context.getResources().getColorStateList(
					R.color.white));
			downArrow.setVisibility(View.VISIBLE);

			downLine.setVisibility(View.GONE);

		}

		if (stations != null) {
			LayoutInflater inflater = LayoutInflater.from((Context) this);

			// Three rows are inflated per station, but only theRow is shown; theRow1 carries the
			// id and theRow2 the latitude and longitude, and all three go to
			// StationItemClickListener.
			for (int i = 0; i < stations.size(); i++) {
				LinearLayout theRow = (LinearLayout) inflater.inflate(
						R.layout.mrp_text_row, stationListLayout, false);
				LinearLayout theRow1 = (LinearLayout) inflater.inflate(
						R.layout.mrp_text_row, stationListLayout, false);
				LinearLayout theRow2 = (LinearLayout) inflater.inflate(
						R.layout.mrp_text_row, stationListLayout, false);

				// stationId and stationName are only replaced when non-null, so a station lacking
				// them shows the values left by an earlier row. coord, by contrast, is reset to
				// null, which blanks the coordinate cells.
				if (stations.get(i).getId() != null) {
					stationId = stations.get(i).getId();

				}
				if (stations.get(i).getName() != null) {

					stationName = stations.get(i).getName();
				}
				if (stations.get(i).getCoord() != null) {

					coord = stations.get(i).getCoord();
				} else {
					coord = null;
				}

				// The row whose index matches the selected index for the current direction gets
				// the bus_show background; for example, with selectedUpIndex 0 the all-stations
				// row is highlighted.
				if (upDirection) {
					if (selectedUpIndex == i) {
						((TextView) theRow.getChildAt(0))
								.setBackgroundResource(R.drawable.bus_show);
					} else {
						((TextView) theRow.getChildAt(0))
								.setBackgroundResource(R.drawable.button_bg);
					}
				} else {
					if (selectedDownIndex == i) {
						((TextView) theRow.getChildAt(0))
								.setBackgroundResource(R.drawable.bus_show);
					} else {
						((TextView) theRow.getChildAt(0))
								.setBackgroundResource(R.drawable.button_bg);
					}
				}
				((TextView) theRow.getChildAt(0)).setText(i + "");
				((TextView) theRow.getChildAt(1)).setText(stationName);
				((TextView) theRow1.getChildAt(1)).setText(stationId + "");
				if (coord != null) {

					((TextView) theRow2.getChildAt(0)).setText(coord.getLat()
							+ "");
				} else {

					((TextView) theRow2.getChildAt(0)).setText("");
				}
				if (coord != null) {

					((TextView) theRow2.getChildAt(1)).setText(coord.getLng()
							+ "");
				} else {

					((TextView) theRow2.getChildAt(1)).setText("");
				}
				stationListLayout.addView(theRow);
				StationItemClickListener listener = new StationItemClickListener(
						this, theRow, theRow1, theRow2);
				theRow.setOnClickListener(listener);

			}
		}
	}

	/**
	 * Acts only when data is returned with result code 0. A BusId above 0 (default -1) clears any
	 * station choice, resets both selected indices and loads that route. The loading dialog and
	 * house list are shown whether or not a bus came back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 0) {
				if (data.getLongExtra("BusId", -1) > 0) {
					params.put("BusId",
							String.valueOf(data.getLongExtra("BusId", -1)));
					params.put("BusName", data.getStringExtra("BusName"));
					params.put("BusStationId", null);
					params.put("StationName", null);
					selectedUpIndex = 0;
					selectedDownIndex = 0;
					loadBusRoute(data.getLongExtra("BusId", -1));
					busSelected = true;

				}
				showLoading(true, context, R.layout.loading_dialog, "正在努力加载中...");
				showHouseList();
			}
		}
	}

	/**
	 * contentView must be inflated before any findViewById; the token read from PatrolerInfo is
	 * used later by onResume when cities must be loaded.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.bus_map_layout);
		context = this;
		application = (BaseApplication) getApplication();
		View view = contentView;
		hideRightIcon();
		setSubtitle("地图");
		tvTitle.setVisibility(View.GONE);
		rlFooter.setVisibility(View.VISIBLE);

		prefs = this.getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE);
		token = prefs.getString("Token", "");

		fragmentManager = this.getSupportFragmentManager();
		searchHandler = new SearchHandler(this);
		stationHandler = new StationHandler(this);
		cityLoadCallback = new CityLoadCallback2(this, this);

		rightIcon = (ImageButton) findViewById(R.id.close);
		rightIcon.setVisibility(View.GONE);

		mapView = (MapView) findViewById(R.id.bmapView);
		houseListContainer = (FrameLayout) findViewById(R.id.bus_list_container);
		busInfoPanel = findViewById(R.id.bus_info_panel);
		busFlowLayout = (FlowLayout) findViewById(R.id.bus_flow_position);
		busStationPanel = (LinearLayout) findViewById(R.id.bus_station_panel);
		stationPanel = (View) findViewById(R.id.bus_station_panel_content);
		stationListLayout = (LinearLayout) findViewById(R.id.bus_station_layout);
		upTab = (RelativeLayout) findViewById(R.id.bus_up_tab);
		upLabel = (TextView) findViewById(R.id.bus_up_label);
		upIndicator = (ImageView) findViewById(R.id.bus_up_indicator);
		downIndicator = (View) findViewById(R.id.bus_down_indicator);
		downTab = (RelativeLayout) findViewById(R.id.bus_down_tab);
		downLabel = (TextView) findViewById(R.id.bus_down_label);
		downArrow = (ImageView) findViewById(R.id.bus_arrow);
		downLine = (View) findViewById(R.id.bus_down_line);

		rlLeft.setOnClickListener(new OnSettingsClickListener(this));
		rlRight.setOnClickListener(new OnCloseClickListener(this));
		rightIcon.setOnClickListener(new OnBackClickListener(this));
		upTab.setOnClickListener(new OnUpTabClickListener(this));
		downTab.setOnClickListener(new OnDownTabClickListener(this));
		rlFooter.setOnClickListener(new OnHeaderClickListener(this));

	}

	/**
	 * The three bitmap descriptors are recycled, then the map view is destroyed before the
	 * superclass.
	 */
	@Override
	protected void onDestroy() {
		// 回收 bitmap 资源
		pinIcon.recycle();
		startIcon.recycle();
		endIcon.recycle();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Ignored while a search is active. Otherwise it clears every overlay and the price and room
	 * filters, then converts the tap to a GIS string split at the comma. The part from stringAgo
	 * becomes clickLat and the part from stringAfter becomes clickLng, and an empty part keeps the
	 * previous value. The map recentres and a pin is dropped at the tap whether or not a request
	 * started.
	 */
	@Override
	public void onMapClick(LatLng point) {
		if (!searching) {

			baiduMap.clear();

			params.put("priceCode", null);
			params.put("priceName", null);
			params.put("roomNode", null);
			params.put("roomName", null);
			if (!Utils.isNullOrEmpty(Utils.stringAgo(
					mapUtils.toGis(point.latitude, point.longitude), ","))) {
				clickLat = Utils.str2double(Utils.stringAgo(
						mapUtils.toGis(point.latitude, point.longitude), ","));
			}

			if (!Utils.isNullOrEmpty(Utils.stringAfter(
					mapUtils.toGis(point.latitude, point.longitude), ","))) {
				clickLng = Utils.str2double(Utils.stringAfter(
						mapUtils.toGis(point.latitude, point.longitude), ","));
			}
			clickPoint = point;
			if (clickLat != null && clickLng != null) {
				setTitleBarVisible(true);
				lastRequestTime = System.currentTimeMillis();
				long requestTime = lastRequestTime;
				BaseActivity.showLoading(true, context,
						R.layout.loading_dialog, "正在努力加载中...");
				// Online, MapClickRouteTask gets this tap's time; offline, message 7 goes to
				// searchHandler after 300 ms.
				if (Utils.isNetworkAvailable(context)) {
					MapClickRouteTask task = new MapClickRouteTask(this, requestTime);
					task.execute();
				} else {
					searchHandler.sendEmptyMessageDelayed(7, 300);
				}
			}
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(clickPoint));
			MarkerOptions clickMarkerOptions = new MarkerOptions()
					.position(clickPoint).icon(pinIcon).zIndex(9)
					.draggable(true);
			clickMarker = (Marker) baiduMap.addOverlay(clickMarkerOptions);
		}
	}

	/**
	 * POI taps get no handling of their own here.
	 */
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	/**
	 * A new DataCache is built on every resume, but the city is only resolved on the first one.
	 * With no cached city, cityLoadCallback is registered with the application and the cities are
	 * loaded; otherwise the cached city feeds initMap directly.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cityStore = new DataCache(this, application.getCity());
		if (!initialized) {
			if (cityStore.getCachedCity() == null) {
				application.setUserInfo(cityLoadCallback);
				LoadingDataUtils.loadCities(context, token, application);
			} else {

				city = cityStore.getCachedCity();
				initMap();
			}
		}

		initialized = true;
	}
}
