/*
 * Shows houses for sale (dealType 1) or for lease (dealType 2) on a Baidu map at three levels:
 * regions, boards and single buildings, each drawn as bubbles showing house counts. Filter choices
 * and map moves lead to the three request methods. Each one fills the trade or lease request bean
 * for the current dealType, sets apiPath and the request time, and starts an async task. The
 * matching handler then takes the result, and the draw methods rebuild every overlay from
 * regionCounts, boardCounts or buildingCounts. Finished map changes set mapMoved, and the moveTo
 * methods compare filterParams with lastParams and mapMoved to choose between fetching at the
 * current view and animating the map first. onCreate must run before any request, because it sets
 * dealType, token, the handlers and baiduMap.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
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
import com.calvator.milevik.activity.ConditionActivity;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.BoardCount;
import com.calvator.milevik.bean.BoardCountResult;
import com.calvator.milevik.bean.BuildingCount;
import com.calvator.milevik.bean.BuildingCountResult;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseMapBean;
import com.calvator.milevik.bean.LeaseRegionCountBean;
import com.calvator.milevik.bean.RegionCount;
import com.calvator.milevik.bean.RegionCountResult;
import com.calvator.milevik.bean.TradeListBean;
import com.calvator.milevik.bean.TradeMapBean;
import com.calvator.milevik.bean.TradeRegionCountBean;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.fragment.HouseListFragment;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.SetValuesUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Builds on ConditionActivity, which supplies the filter widgets, filterParams and the region,
 * board, station and line lists used below. The activity registers itself as both the loaded
 * callback and the status listener of its own map.
 */
public class HouseMapActivity extends ConditionActivity implements
		OnMapLoadedCallback, OnMapStatusChangeListener {
	
        /** 
         * 刷新地图，根据当前地图状态，从服务端重新获取对应的区块信息，<br>
         * 然后画到地图上
         * 
         */
        final void requestRegionCount(){
        	// The task gets the local copy of the time stamp, while the field is overwritten by
        	// every later request of any level, so the two values differ once a newer request has
        	// started.
        	lastRequestTime = System.currentTimeMillis();
        	final long tempLastRequestTime = lastRequestTime;
        	
    		// Any dealType other than 1 or 2, such as the -1 that onCreate stores when the intent
    		// has no "type", matches no case, so apiPath and every bean keep whatever the previous
    		// call left in them.
    		switch (dealType) {
    		case 1:
    			apiPath = "api/trade/getregioncount";
    			tradeRegionCount.setCity(app.getCity());
    			tradeRegionCount.setToken(token);
    			tradeRegionCount.setConditionModel(tradeCondition);
    			break;
    		case 2:
    			apiPath = "api/lease/getregioncount";
    			leaseRegionCount.setCity(app.getCity());
    			leaseRegionCount.setToken(token);
    			leaseRegionCount.setConditionModel(leaseCondition);
    			break;
    		}
    		
    		// With no network, no task starts; message 7 is posted to regionHandler after a 300 ms
    		// delay, and that handler decides what follows.
    		if(Utils.isNetworkAvailable(context))
        		new RegionCountTask(this, tempLastRequestTime).execute();
        	else
        		regionHandler.sendEmptyMessageDelayed(7, 300L);
    	}
    	
        /** 
         * 刷新地图，根据当前地图状态，从服务端重新获取对应的区块信息，<br>
         * 然后画到地图上
         * 
         */
        final void requestBoardCount(){
        	lastRequestTime = System.currentTimeMillis();
        	final long tempLastRequestTime = lastRequestTime;
        	
        	// Each visible corner goes through mapUtils.toGis into a "first,second" string;
        	// stringAgo keeps the text before the comma (nx, sx) and stringAfter the text after it
        	// (ny, sy), and the first part is later used as latitude.
        	double nx=Utils.str2double(Utils.stringAgo(mapUtils.toGis(baiduMap.getMapStatus().bound.northeast.latitude, baiduMap.getMapStatus().bound.northeast.longitude),","));
        	double sx=Utils.str2double(Utils.stringAgo(mapUtils.toGis(baiduMap.getMapStatus().bound.southwest.latitude, baiduMap.getMapStatus().bound.southwest.longitude),","));
        	double ny=Utils.str2double(Utils.stringAfter(mapUtils.toGis(baiduMap.getMapStatus().bound.northeast.latitude, baiduMap.getMapStatus().bound.northeast.longitude),","));
        	double sy=Utils.str2double(Utils.stringAfter(mapUtils.toGis(baiduMap.getMapStatus().bound.southwest.latitude, baiduMap.getMapStatus().bound.southwest.longitude),","));
        	
        	switch (dealType) {
    		case 1:
    			apiPath = "api/trade/getboardcount";
    			tradeBoardRequest.setCity(app.getCity());
    			tradeBoardRequest.setToken(token);
    			// Taking max and min makes the box independent of corner order: "31.25,121.50" for
    			// northeast and "31.20,121.40" for southwest give ELat 31.25, SLat 31.20, ELng
    			// 121.50 and SLng 121.40.
    			tradeBoardRequest.setELat(Math.max(nx, sx));
    			tradeBoardRequest.setSLat(Math.min(nx, sx));
    			tradeBoardRequest.setELng(Math.max(ny, sy));
    			tradeBoardRequest.setSLng(Math.min(ny, sy));
    			tradeBoardRequest.setConditionModel(tradeCondition);
    			break;
    		case 2:
    			apiPath = "api/lease/getboardcount";
    			leaseBoardRequest.setCity(app.getCity());
    			leaseBoardRequest.setToken(token);
    			leaseBoardRequest.setELat(Math.max(nx, sx));
    			leaseBoardRequest.setSLat(Math.min(nx, sx));
    			leaseBoardRequest.setELng(Math.max(ny, sy));
    			leaseBoardRequest.setSLng(Math.min(ny, sy));
    			leaseBoardRequest.setConditionModel(leaseCondition);
    			break;
    		}
    		
    		// Runs like the region request, except that the delayed message 7 goes to
    		// boardHandler.
    		if(Utils.isNetworkAvailable(context))
        		new BoardCountTask(this, tempLastRequestTime).execute();
        	else
        		boardHandler.sendEmptyMessageDelayed(7, 300L);
    	}
        
        /** 
         * 刷新地图，根据当前地图状态，从服务端重新获取对应的区块信息，<br>
         * 然后画到地图上
         * 
         */
        final void requestBuildingCount(){
        	// Uses the same visible bounds as the board request, and the same rule that the value
        	// before the comma is latitude.
        	lastRequestTime = System.currentTimeMillis();
        	final long tempLastRequestTime = lastRequestTime;
        	
        	double nx=Utils.str2double(Utils.stringAgo(mapUtils.toGis(baiduMap.getMapStatus().bound.northeast.latitude, baiduMap.getMapStatus().bound.northeast.longitude),","));
        	double sx=Utils.str2double(Utils.stringAgo(mapUtils.toGis(baiduMap.getMapStatus().bound.southwest.latitude, baiduMap.getMapStatus().bound.southwest.longitude),","));
        	double ny=Utils.str2double(Utils.stringAfter(mapUtils.toGis(baiduMap.getMapStatus().bound.northeast.latitude, baiduMap.getMapStatus().bound.northeast.longitude),","));
        	double sy=Utils.str2double(Utils.stringAfter(mapUtils.toGis(baiduMap.getMapStatus().bound.southwest.latitude, baiduMap.getMapStatus().bound.southwest.longitude),","));
        	
        	switch (dealType) {
    		case 1:
    			apiPath = "api/trade/getbuildingcount";
    			tradeBuildingRequest.setCity(app.getCity());
    			tradeBuildingRequest.setToken(token);
    			tradeBuildingRequest.setELat(Math.max(nx, sx));
    			tradeBuildingRequest.setSLat(Math.min(nx, sx));
    			tradeBuildingRequest.setELng(Math.max(ny, sy));
    			tradeBuildingRequest.setSLng(Math.min(ny, sy));
    			tradeBuildingRequest.setConditionModel(tradeCondition);
    			break;
    		case 2:
    			apiPath = "api/lease/getbuildingcount";
    			leaseBuildingRequest.setCity(app.getCity());
    			leaseBuildingRequest.setToken(token);
    			leaseBuildingRequest.setELat(Math.max(nx, sx));
    			leaseBuildingRequest.setSLat(Math.min(nx, sx));
    			leaseBuildingRequest.setELng(Math.max(ny, sy));
    			leaseBuildingRequest.setSLng(Math.min(ny, sy));
    			leaseBuildingRequest.setConditionModel(leaseCondition);
    			break;
    		}
    		
    		// The delayed retry message goes to the inherited handler field, which onCreate sets
    		// to a BuildingCountHandler.
    		if(Utils.isNetworkAvailable(context))
        		new BuildingCountTask(this, tempLastRequestTime).execute();
        	else
        		handler.sendEmptyMessageDelayed(7, 300L);
    	}
        
        /**
         * Rebuilds the condition bean for the current dealType from filterParams. The moveTo
         * methods call it right before a request so that the request carries the latest filters; a
         * request made without it sends the bean from the last rebuild.
         */
        final void refreshCondition(){
        	switch (dealType) {
    		case 1:
    			tradeCondition=SetValuesUtils.setTrade(filterParams);
    			break;
    		case 2:
    			leaseCondition=SetValuesUtils.setLease(filterParams);
    			break;
    		}
        }
    	
    	/**
    	 * Application object that supplies the current city for requests and the city cache.
    	 */
    	BaseApplication app;
    	Context context;
    	/**
    	 * Time of the newest request of any level; each request method overwrites it.
    	 */
    	long lastRequestTime;
    	MapView mapView;
	    BaiduMap baiduMap;
	    ImageButton backButton;
	    FrameLayout mapContainer;
	    
	    /**
	     * Fragment manager, fetched in onCreate.
	     */
	    FragmentManager fragmentManager;
	    HouseListFragment listFragment;
	    
	    /**
	     * Region and board result handlers; the building handler is the inherited handler field.
	     */
	    DataHandler regionHandler;
	    DataHandler boardHandler;
	    
	    /**
	     * Condition beans are replaced wholesale by refreshCondition; the request beans below only
	     * hold references to them.
	     */
	    TradeListBean tradeCondition = new TradeListBean();
		LeaseListBean leaseCondition = new LeaseListBean();
		
		/**
		 * One reusable request bean and one result object per level and deal type, so repeated
		 * requests overwrite the same instances instead of creating new ones.
		 */
		TradeRegionCountBean tradeRegionCount = new TradeRegionCountBean();
		RegionCountResult regionResult = new RegionCountResult();
		
		LeaseRegionCountBean leaseRegionCount=new LeaseRegionCountBean();
		RegionCountResult leaseRegionResult=new RegionCountResult();
		
		TradeMapBean tradeBoardRequest = new TradeMapBean();
    	BoardCountResult tradeBoardResult = new BoardCountResult();
    	
    	LeaseMapBean leaseBoardRequest=new LeaseMapBean();
    	BoardCountResult leaseBoardResult=new BoardCountResult();
    	
    	TradeMapBean tradeBuildingRequest = new TradeMapBean();
    	BuildingCountResult tradeBuildingResult = new BuildingCountResult();
    	
    	LeaseMapBean leaseBuildingRequest=new LeaseMapBean();
    	BuildingCountResult leaseBuildingResult=new BuildingCountResult();
    	
    	/**
    	 * Lists the draw methods read; they are iterated directly and are never copied.
    	 */
    	ArrayList<RegionCount> regionCounts = new ArrayList<RegionCount>();
    	ArrayList<BoardCount> boardCounts = new ArrayList<BoardCount>();
		ArrayList<BuildingCount> buildingCounts = new ArrayList<BuildingCount>();
        
    	private SharedPreferences prefs;
    	/**
    	 * Login token read from shared preferences in onCreate and attached to every request bean.
    	 */
    	private String token;
    	
    	/**
    	 * Shared by all three request methods, so it always names the endpoint of the most recent
    	 * request.
    	 */
    	String apiPath = "";
    	
    	/**
    	 * While true, finished map changes schedule no delayed task.
    	 */
    	Boolean timerBusy=false;
    	/**
    	 * Holds only the latest single-shot timer, so a new schedule can cancel the one still
    	 * pending.
    	 */
    	Timer mapStatusTimer;
    	
    	City city=new City();
    	
    	/**
    	 * Registered with the application in onResume when no cached city exists.
    	 */
    	public CityLoadListener messageHandler;
    	
		DataCache cityDb;
    	/**
    	 * Ensures the city is read in the first onResume only.
    	 */
    	public Boolean initialized=false;
    	
    	LatLng cityPos;
    	LatLng cityMapPos;
    	/**
    	 * Built in onResume at zoom 13 from the cached city and replayed by moveToCity.
    	 */
    	MapStatusUpdate cityZoomUpdate;
    	
    	/**
    	 * Last codes handled by the moveTo methods, keyed by "stationCode", "subwayCode",
    	 * "buildingCode " (with its trailing space), "boardCode" and "regionCode".
    	 */
    	HashMap<String, String> lastParams = new HashMap<String, String>();
    	
    	/**
    	 * Set to true by every finished map change and set back to false by the moveTo methods
    	 * after they animate.
    	 */
    	Boolean mapMoved=false;
    	
    	/**
    	 * Descriptors behind the current overlays, recycled at the start of each redraw.
    	 */
    	ArrayList<BitmapDescriptor> markerIcons = new ArrayList<BitmapDescriptor>();
    	
    	@SuppressWarnings("deprecation")
		@Override
        public void onCreate(Bundle arg0) {
    		super.onCreate(arg0); 
    		inflateContent(R.layout.activity_house_map_layout);
    		View layoutView = inflatedView;
    		
    		app = (BaseApplication) getApplication();
    		
    		context = this;
    		
    		// dealType decides every trade-or-lease branch in this class; an intent without "type"
    		// gives -1.
    		dealType=getIntent().getIntExtra("type", -1);
    		String logtype = "------------测试-----------" + dealType;
    		
    		// Mode 0 is the private mode; a missing "Token" entry gives an empty string.
    		prefs = getSharedPreferences("PatrolerInfo", 0); 
        	token = prefs.getString("Token", "");
        	
    		fragmentManager=getSupportFragmentManager();
    		
    		// Handlers must exist before any request starts, since the request methods post to
    		// them on network failure.
    		regionHandler=new RegionCountHandler(this, context);
    		boardHandler=new BoardCountHandler(this, context);
    		handler=new BuildingCountHandler(this, context);
    		messageHandler=new CityLoadHandler(this, context);
    		
    		this.backButton=(ImageButton) findViewById(R.id.activity_map_title_leftbutton);
    		this.mapContainer=(FrameLayout) findViewById(R.id.map_container);
    		this.mapView=(MapView) findViewById(R.id.activity_map_mapview);
    		
    		this.baiduMap=mapView.getMap();
    		this.mapView.showZoomControls(false);
    		this.mapView.showScaleControl(false);
    		// From here on, map loading calls onMapLoaded and every pan or zoom reaches the status
    		// callbacks.
    		this.baiduMap.setOnMapStatusChangeListener(this);
    		this.baiduMap.setOnMapLoadedCallback(this);
    		
    		// Lease maps label the extra filter "公交" and open the bus-line map. Every other type
    		// uses "学区" and the school-district map.
    		if(dealType == 2){
    			setAddressText("公交");
				buildingLayout.setOnClickListener(new SubwayClickListener(this));
			} else {
				setAddressText("学区");
				buildingLayout.setOnClickListener(new StationClickListener(this));
			}
    		
    		// Each listener gets this activity, so its click work can call back into these methods
    		// and fields.
    		backButton.setOnClickListener(new BackButtonClickListener(this));
    		nearbyLayout.setOnClickListener(new NearbyLayoutClickListener(this));
    		buildingNameText.setOnClickListener(new BuildingNameClickListener(this));
    		buildingClearIcon.setOnClickListener(new BuildingClearClickListener(this));
    		regionLayout.setOnClickListener(new RegionLayoutClickListener(this));
    		regionPanelBg.setOnClickListener(new RegionPanelBgClickListener(this));
    		nearbyPanel.setOnClickListener(null);
    		regionTab.setOnClickListener(new RegionTabClickListener(this));
    		subwayTab.setOnClickListener(new SubwayTabClickListener(this));
    		priceLayout.setOnClickListener(new PriceLayoutClickListener(this));
    		pricePanelBg.setOnClickListener(new PricePanelBgClickListener(this));
    		typeLayout.setOnClickListener(new TypeLayoutClickListener(this));
    		typePanelBg.setOnClickListener(new TypePanelBgClickListener(this));
    		moreLayout.setOnClickListener(new MoreLayoutClickListener(this));
    		morePanelBg.setOnClickListener(new MorePanelBgClickListener(this));
    		confirmButton.setOnClickListener(new ConfirmClickListener(this));
    		secondRowLayout.setOnClickListener(new SecondRowClickListener(this));
    		firstRowLayout.setOnClickListener(new FirstRowClickListener(this));
    		thirdRowLayout.setOnClickListener(new ThirdRowClickListener(this));
    		fourthRowLayout.setOnClickListener(new FourthRowClickListener(this));
    		fifthRowLayout.setOnClickListener(new FifthRowClickListener(this));
    		sixthRowLayout.setOnClickListener(new SixthRowClickListener(this));
    		seventhRowLayout.setOnClickListener(new SeventhRowClickListener(this));
    		eighthRowLayout.setOnClickListener(new EighthRowClickListener(this));
    		ninthRowLayout.setOnClickListener(new NinthRowClickListener(this));
    		tenthRowLayout.setOnClickListener(new TenthRowClickListener(this));
    		nearbyTab.setOnClickListener(new NearbyTabClickListener(this));
    	}
    	
    	@Override
    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		if (data!= null && requestCode==5) {//跳转到选择楼盘地铁站的页面携带返回参数,并开始发送请求进行查询
    			// The key is written as "buildingCode " with a trailing space, and moveToBuilding
    			// and lastParams use that exact spelling; a missing extra stores "0".
    			Long buildingCode=data.getLongExtra("buildingCode ", 0);
    			filterParams.put("buildingCode ", buildingCode+"");
    			// An empty or missing name clears the building selection and resets cityPos to the
    			// cached city's coordinates.
    			if(!Utils.isNullOrEmpty(data.getStringExtra("buildingName"))){
    				setBuildingSelected(true, data.getStringExtra("buildingName"));
    			} else {
    				setBuildingSelected(false, data.getStringExtra("buildingName"));
    				cityPos = new LatLng(city.getGisLat(),city.getGisLng());
    			}
    			// The region filter is reset after a building is picked.
    			resetRegionFilter();
    			Double lat=data.getDoubleExtra("lat", 0);
    			String logll="---------latlng----------"+lat;
    			Double lng=data.getDoubleExtra("lng", 0);
    			logll="---------latlng----------"+lng;
    			// When both extras equal 500, only a toast is shown and the map stays where it is.
    			if(lat==500&&lng==500){
    				ToastUtils.showToast(context, "对不起，地图暂未标注该信息!");
    			}else{
    				// The returned coordinates are converted to Baidu coordinates, old overlays
    				// are cleared and the filters are rebuilt before the map animates to zoom 17
    				// on the target.
    				LatLng latlng=mapUtils.toBaidumap(new LatLng(lat, lng));
    				baiduMap.clear();
    				refreshCondition();
    				MapStatusUpdate u=MapStatusUpdateFactory.newLatLngZoom(latlng, 17);
    				baiduMap.animateMapStatus(u);
    				mapMoved=false;
    			}
    		}
    	}
    	
    	/**
    	 * 画出每个区域的房源数量气泡，数量最多的区域使用高亮背景
    	 */
    	void drawRegionMarkers() {
    		// Clearing removes every overlay, and the bitmaps of earlier descriptors are recycled
    		// before new ones are made.
    		baiduMap.clear();
    		if (markerIcons.size() > 0) {
    			for (int i = 0; i < markerIcons.size(); i++) {
    				markerIcons.get(i).recycle();
    			}
    		}
    		if (regionCounts != null) {
    			// Every region whose count equals the maximum gets the highlight background, so
    			// ties are all highlighted: counts 120, 80 and 120 highlight two bubbles. Regions
    			// with a count of 0 or less get no bubble.
    			long maxCount = Utils.getMaxRegionCount(regionCounts);
    			for (int i = 0; i < regionCounts.size(); i++) {
    				if (regionCounts.get(i).getCount() > 0) {
    					View view = getLayoutInflater().inflate(2130903196, null);
    					RelativeLayout layout = (RelativeLayout) view.findViewById(2131231384);
    					TextView nameText = (TextView) view.findViewById(2131231310);
    					TextView countText = (TextView) view.findViewById(2131231367);
    					String logmax = "-------max-----" + maxCount;
    					if (regionCounts.get(i).getCount() == maxCount) {
    						layout.setBackgroundResource(2130838016);
    					} else {
    						layout.setBackgroundResource(2130837861);
    					}
    					// An alpha of 153 out of 255 leaves the bubble background about 60%
    					// opaque.
    					layout.getBackground().setAlpha(153);
    					nameText.setText(regionCounts.get(i).getName());
    					// The count is followed by the unit 套, so 120 shows as "120套".
    					countText.setText(regionCounts.get(i).getCount() + "套");
    					double lat = regionCounts.get(i).getCenterPos().getLat();
    					double lng = regionCounts.get(i).getCenterPos().getLng();
    					// Server centre points are converted to Baidu coordinates before use, as
    					// they are at every other place in this class.
    					LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    					// The inflated view is rendered into a bitmap; keeping the descriptor in
    					// markerIcons lets the next redraw recycle it.
    					BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    					markerIcons.add(descriptor);
    					MarkerOptions options = new MarkerOptions().position(position).icon(descriptor).zIndex(9).draggable(true);
    					Marker marker = (Marker) baiduMap.addOverlay(options);
    					String code = String.valueOf(regionCounts.get(i).getCode());
    					String name = regionCounts.get(i).getName();
    					baiduMap.setOnMarkerClickListener(new RegionMarkerClickListener(this, marker, position));
    				}
    			}
    		}
    		mapView.invalidate();
    	}
    	
    	/**
    	 * 画出每个板块的房源数量气泡，数量最多的板块使用高亮背景
    	 */
    	void drawBoardMarkers() {
    		baiduMap.clear();
    		if (markerIcons.size() > 0) {
    			for (int i = 0; i < markerIcons.size(); i++) {
    				markerIcons.get(i).recycle();
    			}
    		}
    		if (boardCounts != null) {
    			// Same highlight rule as for regions: every board equal to the maximum is
    			// highlighted, and counts of 0 or less are skipped.
    			long maxCount = Utils.getMaxBoardCount(boardCounts);
    			for (int i = 0; i < boardCounts.size(); i++) {
    				if (boardCounts.get(i).getCount() > 0) {
    					View view = getLayoutInflater().inflate(2130903196, null);
    					RelativeLayout layout = (RelativeLayout) view.findViewById(2131231384);
    					TextView nameText = (TextView) view.findViewById(2131231310);
    					TextView countText = (TextView) view.findViewById(2131231367);
    					String logmax = "-------max-----" + maxCount;
    					if (boardCounts.get(i).getCount() == maxCount) {
    						layout.setBackgroundResource(2130838016);
    					} else {
    						layout.setBackgroundResource(2130837861);
    					}
    					layout.getBackground().setAlpha(153);
    					nameText.setText(boardCounts.get(i).getName());
    					countText.setText(boardCounts.get(i).getCount() + "套");
    					double lat = boardCounts.get(i).getCenterPos().getLat();
    					double lng = boardCounts.get(i).getCenterPos().getLng();
    					LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    					BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    					markerIcons.add(descriptor);
    					MarkerOptions options = new MarkerOptions().position(position).icon(descriptor).zIndex(9).draggable(true);
    					Marker marker = (Marker) baiduMap.addOverlay(options);
    					String id = "" + boardCounts.get(i).getId();
    					String name = boardCounts.get(i).getName();
    					baiduMap.setOnMarkerClickListener(new BoardMarkerClickListener(this, marker, position));
    				}
    			}
    		}
    		mapView.invalidate();
    	}
    	
    	/**
    	 * 画出每个楼盘的名称和房源数量，定位成功时同时标出当前位置
    	 */
    	void drawBuildingMarkers() {
    		// When buildingCounts is null, the map is cleared and nothing else is drawn.
    		ArrayList<BuildingCount> buildings = buildingCounts;
    		baiduMap.clear();
    		if (markerIcons.size() > 0) {
    			for (int i = 0; i < markerIcons.size(); i++) {
    				markerIcons.get(i).recycle();
    			}
    		}
    		if (buildings != null) {
    			// The current-location marker is added only after location succeeded, using the
    			// inherited location field, and it is placed before the building labels.
    			if (locationReady) {
    				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(2130837951);
    				markerIcons.add(descriptor);
    				MarkerOptions options = new MarkerOptions().position(location).icon(descriptor).zIndex(9).draggable(true);
    				baiduMap.addOverlay(options);
    			}
    			for (int i = 0; i < buildings.size(); i++) {
    				if (buildings.get(i).getCount() > 0) {
    					// Each label reads name and count in brackets, for example "Garden(12)";
    					// buildings with a count of 0 or less are skipped.
    					View view = getLayoutInflater().inflate(2130903197, null);
    					((TextView) view.findViewById(2131231385)).setText(
    							buildings.get(i).getBuildingName() + "(" + buildings.get(i).getCount() + ")");
    					double lat = buildings.get(i).getCenterPos().getLat();
    					double lng = buildings.get(i).getCenterPos().getLng();
    					LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    					BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
    					markerIcons.add(descriptor);
    					MarkerOptions options = new MarkerOptions().position(position).icon(descriptor).zIndex(9).draggable(true);
    					Marker marker = (Marker) baiduMap.addOverlay(options);
    					String buildingName = buildings.get(i).getBuildingName();
    					// The average price text is built as 均价, the value and 元/平米, and is handed
    					// to the click listener together with the name and id.
    					String avgPrice = "均价" + buildings.get(i).getBuildAvgPrice() + "元/平米";
    					long buildingId = buildings.get(i).getBuildingID();
    					baiduMap.setOnMarkerClickListener(new BuildingMarkerClickListener(this, marker, position, buildingName, avgPrice, buildingId));
    				}
    			}
    			mapView.invalidate();
    			return;
    		}
    	}
    	
    	/**
    	 * 切换到"附近"筛选，并把地图移动到当前位置
    	 */
    	void moveToMyLocation() {
    		// Switches the filter header to the nearby state and records menu 3 as the last menu.
    		regionText.setText("附近");
    		regionText.setTextColor(selectedColor);
    		nearbyTab.setTextColor(selectedColor);
    		regionArrow.setImageResource(2130837856);
    		lastMenu = 3;
    		// Fetching here happens only at exactly zoom 17 with the map unmoved; at zoom 17 after
    		// a move, the map is only re-centred on location, and at any other zoom it animates to
    		// location at zoom 17, with no request in either case.
    		if (baiduMap.getMapStatus().zoom == 17.0f) {
    			if (!mapMoved) {
    				baiduMap.clear();
    				refreshCondition();
    				requestBuildingCount();
    			} else {
    				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(location);
    				baiduMap.animateMapStatus(u);
    			}
    		} else {
    			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(location, 17.0f);
    			baiduMap.animateMapStatus(u);
    		}
    		BaseActivity.showLoading(false, context, 2130903113, "正在努力加载中...");
    	}
    	
    	void moveToCity() {
    		// Does nothing until a city with both coordinates has been loaded; the region request
    		// does not read the visible bounds, so it can start while the animation is still
    		// running.
    		if (city.getGisLat() != null && city.getGisLng() != null) {
    			baiduMap.animateMapStatus(cityZoomUpdate);
    			refreshCondition();
    			requestRegionCount();
    		}
    	}
    	
    	/**
    	 * 移动到筛选条件中的地铁站；与上次选择相同且地图未移动时直接刷新楼盘数据
    	 */
    	void moveToStation() {
    		// Every station is checked and none stops the loop; the code in filterParams is parsed
    		// with str2long and compared through equals.
    		for (int i = 0; i < subwayStations.size(); i++) {
    			if (subwayStations.get(i).getId().equals(Utils.str2long(filterParams.get("stationCode")))) {
    				double lat = subwayStations.get(i).getCoord().getLat();
    				double lng = subwayStations.get(i).getCoord().getLng();
    				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    				// The same station as last time with the map unmoved fetches buildings at the
    				// current view, while the same station after a move only re-centres. A new
    				// station fetches at once at exactly zoom 17 and otherwise only animates to
    				// zoom 17.
    				if (lastParams.get("stationCode") != null
    						&& lastParams.get("stationCode").equals(filterParams.get("stationCode"))) {
    					if (!mapMoved) {
    						baiduMap.clear();
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						mapMoved = false;
    					}
    				} else {
    					if (baiduMap.getMapStatus().zoom == 17.0f) {
    						baiduMap.clear();
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 17.0f);
    						baiduMap.animateMapStatus(u);
    					}
    					mapMoved = false;
    				}
    				lastParams.put("stationCode", "" + subwayStations.get(i).getId());
    			}
    		}
    	}
    	
    	/**
    	 * 移动到筛选条件中地铁线路的第一个坐标点
    	 */
    	void moveToSubwayLine() {
    		for (int i = 0; i < subwayLines.size(); i++) {
    			// The matched line must have at least one coordinate, since its first point,
    			// Coords.get(0), becomes the target.
    			if (filterParams.get("subwayCode") != null
    					&& subwayLines.get(i).getId() == Utils.str2long(filterParams.get("subwayCode"))) {
    				LatLng position = mapUtils.toBaidumap(new LatLng(subwayLines.get(i).Coords.get(0).getLat(),
    						subwayLines.get(i).Coords.get(0).getLng()));
    				if (lastParams.get("subwayCode") != null
    						&& lastParams.get("subwayCode").equals(filterParams.get("subwayCode"))) {
    					if (!mapMoved) {
    						baiduMap.clear();
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						mapMoved = false;
    					}
    				} else {
    					// A newly chosen line always animates to zoom 17, whatever the current
    					// zoom, and fetches nothing here.
    					MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 17.0f);
    					baiduMap.animateMapStatus(u);
    					mapMoved = false;
    				}
    				lastParams.put("subwayCode", "" + subwayLines.get(i).getId());
    			}
    		}
    	}
    	
    	/**
    	 * 移动到筛选条件中的楼盘
    	 */
    	void moveToBuilding() {
    		ArrayList<BuildingCount> buildings = buildingCounts;
    		// Only buildings in the last fetched buildingCounts can be found, and the key
    		// "buildingCode " includes its trailing space.
    		for (int i = 0; i < buildings.size(); i++) {
    			if (buildings.get(i).getBuildingID().equals(Utils.str2long(filterParams.get("buildingCode ")))) {
    				double lat = buildings.get(i).getCenterPos().getLat();
    				double lng = buildings.get(i).getCenterPos().getLng();
    				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    				if (lastParams.get("buildingCode ") != null
    						&& lastParams.get("buildingCode ").equals(filterParams.get("buildingCode "))) {
    					if (!mapMoved) {
    						baiduMap.clear();
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						mapMoved = false;
    					}
    				} else {
    					if (baiduMap.getMapStatus().zoom == 17.0f) {
    						baiduMap.clear();
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 17.0f);
    						baiduMap.animateMapStatus(u);
    					}
    					mapMoved = false;
    				}
    				lastParams.put("buildingCode ", "" + buildings.get(i).getBuildingID());
    			}
    		}
    		// Called after the loop whether or not a building matched.
    		BaseActivity.showLoading(false, context, 2130903113, "正在努力加载中...");
    	}
    	
    	/**
    	 * 移动到筛选条件中的板块
    	 */
    	void moveToBoard() {
    		for (int i = 0; i < boards.size(); i++) {
    			// Like moveToStation, except that the same board after a move re-applies zoom 17
    			// instead of only re-centring.
    			if (boards.get(i).getId() == Utils.str2long(filterParams.get("boardCode"))) {
    				double lat = boards.get(i).getGisLat();
    				double lng = boards.get(i).getGisLng();
    				String logboard = "-------boardlat------" + lat;
    				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    				String logmap = "----mMap------" + lastParams.get("boardCode");
    				if (lastParams.get("boardCode") != null
    						&& lastParams.get("boardCode").equals(filterParams.get("boardCode"))) {
    					String logmoved = "----mMap------" + mapMoved;
    					if (!mapMoved) {
    						baiduMap.clear();
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 17.0f);
    						baiduMap.animateMapStatus(u);
    						mapMoved = false;
    					}
    				} else {
    					String logzoom = "----mMap------" + baiduMap.getMapStatus().zoom;
    					if (baiduMap.getMapStatus().zoom == 17.0f) {
    						baiduMap.clear();
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						refreshCondition();
    						requestBuildingCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 17.0f);
    						baiduMap.animateMapStatus(u);
    					}
    					mapMoved = false;
    				}
    				lastParams.put("boardCode", "" + boards.get(i).getId());
    			}
    		}
    	}
    	
    	/**
    	 * 移动到筛选条件中的区域，区域级别使用15级缩放并刷新板块数据
    	 */
    	void moveToRegion() {
    		for (int i = 0; i < regions.size(); i++) {
    			// Regions are matched by string code and use zoom 15, and they fetch board counts
    			// instead of building counts.
    			if (regions.get(i).getCode().equals(filterParams.get("regionCode"))) {
    				double lat = regions.get(i).getGisLat();
    				double lng = regions.get(i).getGisLng();
    				LatLng position = mapUtils.toBaidumap(new LatLng(lat, lng));
    				if (lastParams.get("regionCode") != null
    						&& lastParams.get("regionCode").equals(filterParams.get("regionCode"))) {
    					if (!mapMoved) {
    						baiduMap.clear();
    						refreshCondition();
    						requestBoardCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 15.0f);
    						baiduMap.animateMapStatus(u);
    						mapMoved = false;
    					}
    				} else {
    					if (baiduMap.getMapStatus().zoom == 15.0f) {
    						baiduMap.clear();
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
    						baiduMap.animateMapStatus(u);
    						refreshCondition();
    						requestBoardCount();
    					} else {
    						MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(position, 15.0f);
    						baiduMap.animateMapStatus(u);
    					}
    					mapMoved = false;
    				}
    				lastParams.put("regionCode", regions.get(i).getCode());
    			}
    		}
    	}

		/**
		 * 地图资源加载监听
		 *
		 */
		@Override
		public void onMapLoaded() {
			// Location starts only once the map has loaded, so drawBuildingMarkers cannot show the
			// location marker earlier.
			startLocation();
		}

		/**
		 * 地图比例尺大小变化监听，在状态变化过程中调用
		 *
		 */
		@Override
		public void onMapStatusChange(MapStatus status) {
			String log1 = "--------zoom1-----" + status.zoom;
		}

		/**
		 * 地图比例尺大小变化监听，在状态变化完成后调用
		 *
		 */
		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
			// mapMoved turns true before the timerBusy check, so it is set even when scheduling is
			// suppressed, and also for animations this class starts itself.
			mapMoved = true;
			
			String log2 = "--------zoom2-----" + status.zoom;
			// While timerBusy is true, finished changes schedule nothing. Each schedule cancels
			// the previous Timer, creates its own and fires once after 400 ms.
			if(!timerBusy) {
				if (mapStatusTimer != null) {
					mapStatusTimer.cancel();
				}
				mapStatusTimer = new Timer();
				mapStatusTimer.schedule(new MapStatusDelayTask(this, status), 400);//采用单次任务，每次重新创建Task，以避免冲突
			}
		}

		/**
		 * 地图比例尺大小变化监听，在状态变化开始前调用
		 *
		 */
		@Override
		public void onMapStatusChangeStart(MapStatus status) {
			String log3 = "--------zoom3-----" + status.zoom;
		}

		/**
		 * 首次显示时从缓存读取当前城市；缓存中没有时注册回调并加载城市列表
		 *
		 */
		@Override
		protected void onResume() {
			super.onResume();
			
			// The cache is rebuilt on every resume for the application's current city.
			cityDb = new DataCache(this, app.getCity());
			
			// Only the first resume reads the city; initialized becomes true even when the city is
			// still loading, so later resumes never retry.
			if(!initialized){
				if (cityDb.getCachedCity() != null) {
	    			city=cityDb.getCachedCity();
	    			cityPos = new LatLng(city.getGisLat(),city.getGisLng());
	    			cityMapPos = mapUtils.toBaidumap(cityPos);
	    			// Zoom 13 is the city-wide view that moveToCity replays.
	    			cityZoomUpdate = MapStatusUpdateFactory.newLatLngZoom(cityMapPos, 13);
	    		} else {
	    			// With no cached city, the CityLoadHandler from onCreate is registered before
	    			// the city list loads, so it is in place when loading ends.
	    			app.setUserInfo(messageHandler);
	        		LoadingDataUtils.loadCities(context, token, app);
	        	}
			}
			
			initialized = true;
		}
    }
