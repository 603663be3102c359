/*
 * Shows a named destination on a Baidu map and plans routes to it from the device's current
 * position. onCreate reads the name and coordinates from the intent and converts them to Baidu
 * coordinates for destLatLng. It then builds six POI overlays, wires the buttons, creates the POI,
 * suggestion and route searches, and starts location updates. SearchPlanRoute starts a driving,
 * transit or walking search, and the matching result callback draws the first route line and
 * updates the bottom panel. The launch methods hand the same start and end points to the Baidu Map
 * app. onDestroy releases the searches, the location client and the map view.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.mapUtils;

public class BuildMapActivity extends BaseActivity implements
		OnMarkerClickListener, OnGetPoiSearchResultListener,
		OnGetRoutePlanResultListener, OnGetSuggestionResultListener {

	MapView mapView;
	BaiduMap baiduMap;

	/**
	 * The raw intent coordinates, used only to place the initial camera; routes, searches and the
	 * marker use the converted destLatLng.
	 */
	LatLng locationLatLng;
	LatLng destLatLng;

	String locationName;
	double locationLng;
	double locationLat;

	/**
	 * One overlay per nearby-search category; onGetPoiResult picks among them by searchType 1 to
	 * 6.
	 */
	PoiOverlayBase poiOverlay1;
	PoiOverlayBase poiOverlay2;
	PoiOverlayBase poiOverlay3;
	PoiOverlayBase poiOverlay4;
	PoiOverlayBase poiOverlay5;
	PoiOverlayBase poiOverlay6;
	PoiSearch poiSearch = null;

	private Button toolButton1;
	private Button toolButton2;
	private Button toolButton3;
	private Button toolButton4;
	private Button toolButton5;
	private Button toolButton6;

	private SuggestionSearch suggestionSearch = null;

	LatLng startLatLng;
	LocationClient locationClient;
	Context context;

	public LocationListener locationListener = new LocationListener(this);

	/**
	 * The first line of the last successful route plan, reset to null whenever a new search
	 * starts.
	 */
	RouteLine<?> currentRouteLine = null;
	RouteOverlayBase routeOverlay = null;

	private TextView routeInfoView;
	private ImageButton detailButton;
	private ImageButton navigateButton;
	private RelativeLayout routePanel;

	/**
	 * Selects which POI overlay receives the next search result; values outside 1 to 6 cause
	 * results to be dropped.
	 */
	public int searchType;
	
	boolean routeShown = false;

	private InfoWindow infoWindow;
	
	private Drawable routeIcon;

	// 在目的地周边检索关键字
	void searchNearby(String keyword) {
		// Searches a 1000-metre radius around the destination, not the user's position; results
		// arrive in onGetPoiResult.
		poiSearch.searchNearby(new PoiNearbySearchOption().radius(1000)
				.location(destLatLng).keyword(keyword));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.build_map);
		context = this;

		Intent intent = getIntent();
		locationName = intent.getStringExtra("locationName");
		// Missing extras default to 0.0, giving the point (0, 0).
		locationLng = intent.getDoubleExtra("locationLng", 0.0);
		locationLat = intent.getDoubleExtra("locationLat", 0.0);

		locationLatLng = new LatLng(locationLat, locationLng);
		// 转换为百度地图坐标系
		destLatLng = mapUtils.toBaidumap(locationLatLng);
		setTitleText(locationName);
		hideRightIcon();
	 
	 setSubtitle("路线");
		
		mapView = (MapView) findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		mapView.showZoomControls(false);
		baiduMap.setOnMarkerClickListener(this);

		// Zoom level 17 on the unconverted intent coordinates.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
				locationLatLng, 17);
		baiduMap.animateMapStatus(mapStatusUpdate);

		// Must exist before SearchPlanRoute runs; it is destroyed in onDestroy.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		poiOverlay1 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay1);
		poiOverlay2 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay2);
		poiOverlay3 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay3);
		poiOverlay4 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay4);
		poiOverlay5 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay5);
		poiOverlay6 = new PoiOverlay(this, baiduMap);
		baiduMap.setOnMarkerClickListener(poiOverlay6);

		toolButton1 = (Button) findViewById(R.id.tool_button1);
		toolButton2 = (Button) findViewById(R.id.tool_button2);
		toolButton3 = (Button) findViewById(R.id.tool_button3);
		toolButton4 = (Button) findViewById(R.id.tool_button4);
		toolButton5 = (Button) findViewById(R.id.tool_button5);
		toolButton6 = (Button) findViewById(R.id.tool_button6);

		routeInfoView = (TextView) findViewById(R.id.search_route_info);
		detailButton = (ImageButton) findViewById(R.id.search_detail_button);
		navigateButton = (ImageButton) findViewById(R.id.search_navigate_button);
		routePanel = (RelativeLayout) findViewById(R.id.route_panel);

		// rlLeft and rlRight are title-bar views provided by BaseActivity.
		rlLeft.setOnClickListener(new OnLeftButtonClickListener(this));
		rlRight.setOnClickListener(new OnRightButtonClickListener(this));
		toolButton1.setOnClickListener(new OnToolButton1ClickListener(this));
		toolButton2.setOnClickListener(new OnToolButton2ClickListener(this));
		toolButton3.setOnClickListener(new OnToolButton3ClickListener(this));
		toolButton4.setOnClickListener(new OnToolButton4ClickListener(this));
		toolButton5.setOnClickListener(new OnToolButton5ClickListener(this));
		toolButton6.setOnClickListener(new OnToolButton6ClickListener(this));

		// Only needs baiduMap and destLatLng, both of which are set by this point.
		showLocationMarker();
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);

		locationClient = new LocationClient(this); // 声明LocationClient类
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// GPS is enabled and a fix is requested every 1000 ms until onDestroy stops the client.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		// The searches and the location client are released before the map view is destroyed, and
		// the field is nulled last. BaiduMapRoutePlan.finish is called before super.onDestroy.
		poiSearch.destroy();
		suggestionSearch.destroy();
		routePlanSearch.destroy();
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		BaiduMapRoutePlan.finish(this);
		super.onDestroy();
	}

	/**
	 * 发起路线规划搜索
	 */
 
	public void SearchPlanRoute(View v) {
		// Before the first location fix, the tap is silently ignored.
		if (startLatLng == null) {
			return;
		}
		currentRouteLine = null;
		// Clearing also removes POI markers and the destination info window, which are not
		// restored here.
		baiduMap.clear();
		routeShown = true;
		PlanNode stNode = PlanNode.withLocation(startLatLng);
		PlanNode enNode = PlanNode.withLocation(destLatLng);
		String startLog = "--------stLatLng--------" + startLatLng;
		String destLog = "--------edLatLng--------" + destLatLng;
		String optionLog = "----------edLatLng------------"
				+ new TransitRoutePlanOption().from(stNode).to(enNode);
		// The tapped button's id picks the mode; any other id starts no search, even though the
		// map has already been cleared.
		if (v.getId() == R.id.drv_button) {
			routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));
		} else if (v.getId() == R.id.bus_button) {
			// Transit planning needs a city, and here it is fixed to 杭州.
			routePlanSearch.transitSearch((new TransitRoutePlanOption())
					.from(stNode).city("杭州").to(enNode));
		} else if (v.getId() == R.id.walk_button) {
			routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(stNode).to(enNode));
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Any error, including a null result, ends here with a short toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routePanel.setVisibility(View.VISIBLE);
			// Only the first of the returned route lines is drawn and described.
			currentRouteLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			routeOverlay = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setRouteLine((DrivingRouteLine) result.getRouteLines().get(
					0));
			overlay.addToMap();
			overlay.zoomToSpan();
			// Driving and walking show distance and time through getDisTime, while transit uses
			// getBusLine.
			routeInfoView.setText(mapUtils.getDisTime(currentRouteLine));
			routeIcon = context.getResources().getDrawable(R.drawable.search_drive_icon);
			// 添加左边图标
			routeIcon.setBounds(0, 0, routeIcon.getMinimumWidth(), routeIcon.getMinimumHeight());
			routeInfoView.setCompoundDrawables(routeIcon, null, null, null);
			
			//底部小面板 事件
			navigateButton.setOnClickListener(new DrivingNavigateClickListener(this));
			detailButton.setOnClickListener(new DrivingDetailClickListener(this));
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					context,
					result.getName() + ": " + result.getAddress(),10000).show();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND shows a toast and re-adds the destination marker.
		if (result == null|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(context,"未找到结果",Toast.LENGTH_LONG).show();
			showLocationMarker(); // 未找到结果的时候，再添加自己约标记点
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Each category keeps its own overlay, so earlier categories stay on the map as new
			// ones are added.
			switch (searchType) {
			case 1:
				poiOverlay1.setData(result);
				poiOverlay1.addToMap();
				break;
			case 2:
				poiOverlay2.setData(result);
				poiOverlay2.addToMap();
				break;
			case 3:
				poiOverlay3.setData(result);
				poiOverlay3.addToMap();
				break;
			case 4:
				poiOverlay4.setData(result);
				poiOverlay4.addToMap();
				break;
			case 5:
				poiOverlay5.setData(result);
				poiOverlay5.addToMap();
				break;
			case 6:
				poiOverlay6.setData(result);
				poiOverlay6.addToMap();
				break;
			}
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			String strInfo = "在";
			// The suggested cities are joined with a trailing comma; for example, cities A and B
			// give "在A,B,找到结果".
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			showLocationMarker();// 找到结果，再添加自己的标记
			Toast.makeText(context,strInfo,Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		if (result == null || result.getAllSuggestions() == null) {
			return;
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false, reporting the click as not handled by the activity.
		return false;
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routePanel.setVisibility(View.VISIBLE);
			currentRouteLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setRouteLine((TransitRouteLine) result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			
			//设置公交小面板
			routeInfoView.setText(mapUtils.getBusLine(currentRouteLine));
			routeIcon = context.getResources().getDrawable(R.drawable.search_bus_icon);
			// 添加左边图标
			routeIcon.setBounds(0, 0, routeIcon.getMinimumWidth(), routeIcon.getMinimumHeight());
			routeInfoView.setCompoundDrawables(routeIcon, null, null, null);
			
			navigateButton.setOnClickListener(new TransitNavigateClickListener(this));
			detailButton.setOnClickListener(new TransitDetailClickListener(this));
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routePanel.setVisibility(View.VISIBLE);
			currentRouteLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setRouteLine((WalkingRouteLine) result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			routeInfoView.setText(mapUtils.getDisTime(currentRouteLine));
			routeIcon = context.getResources().getDrawable(R.drawable.search_foot_icon);
			// 添加左边图标
			routeIcon.setBounds(0, 0, routeIcon.getMinimumWidth(), routeIcon.getMinimumHeight());
			routeInfoView.setCompoundDrawables(routeIcon, null, null, null);
			
			navigateButton.setOnClickListener(new WalkingNavigateClickListener(this));
			detailButton.setOnClickListener(new WalkingDetailClickListener(this));
		}
	}

	RoutePlanSearch routePlanSearch = null;

	/**
	 * Passes the current position and destination, with the fixed city, to the Baidu Map app. Any
	 * exception, such as the app being unable to open the route, is reported with a short toast.
	 */
	public final void launchDrivingRoute() {
		RouteParaOption mparam = new RouteParaOption().startPoint(startLatLng)
				.endPoint(destLatLng).cityName("杭州");
		try {
			BaiduMapRoutePlan.openBaiduMapDrivingRoute(mparam, this);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context,
					"您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
		}
	}

	public final void launchWalkingRoute() {
		RouteParaOption mparam = new RouteParaOption().startPoint(startLatLng)
				.endPoint(destLatLng).cityName("杭州");

		try {
			BaiduMapRoutePlan.openBaiduMapWalkingRoute(mparam, this);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context,
					"您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
		}
	}

	public final void launchTransitRoute() {
		RouteParaOption mparam = new RouteParaOption().startPoint(startLatLng)
				.endPoint(destLatLng).cityName("杭州");
		try {
			BaiduMapRoutePlan.openBaiduMapTransitRoute(mparam, this);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context,
					"您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Re-adding the current overlay redraws it; before the first route is shown, this does
	 * nothing.
	 */
	public void changeRouteIcon(View v) {
		if (routeOverlay == null) {
			return;
		}
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
	}

	/**
	 * Only runs for a non-empty name. It centres on destLatLng and shows an info window with the
	 * name, using a vertical offset of 0.
	 */
	private void showLocationMarker() {
		if (locationName != null && !"".equals(locationName)) {
			View view = getLayoutInflater().inflate(R.layout.marker_info_block, null);
			((TextView) view.findViewById(R.id.marker_name)).setText(locationName);
			infoWindow = new InfoWindow(view, destLatLng, 0);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(destLatLng));
			baiduMap.showInfoWindow(infoWindow);
		}
	}

	@Override
	public void onPause() {
		// The MapView lifecycle has to be forwarded from the activity; here the map is paused
		// before super.onPause.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// The map view is resumed before super.onResume, mirroring onPause.
		mapView.onResume();
		super.onResume();
	}
}
