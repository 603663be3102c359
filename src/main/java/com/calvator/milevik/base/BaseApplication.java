/*
 * Starts process-wide services in onCreate: crash reporting, the network client, the Baidu map
 * SDK, an AppHelper, a DBCache and a location client. It then acts as a shared store that screens
 * reach through getApplication(). Screens read and write the current city, login state, session
 * id, city list, lookup maps, filter lists, location data and unread count here. The four lookup
 * maps are ConcurrentHashMaps, so background tasks can fill them while the UI reads; the remaining
 * fields are plain and unsynchronized. Field values last only as long as the process, while the
 * message user id is read from preferences on each call.
 */
package com.calvator.milevik.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.LocationData;
import com.calvator.milevik.Client;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.comm.DBCache;
import com.calvator.milevik.helper.AppHelper;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.model.PanelBoard;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.model.QueryParameter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseApplication extends Application {

	private static BaseApplication instance = null;
	/**
	 * Overwritten in onCreate with the simple name of the running class, so this literal only
	 * holds before startup finishes.
	 */
	public static String className = "com.example.milevik.base.BaseApplication";
	private CityLoadListener userInfo;
	/**
	 * Filled by addActivity; as a list it keeps duplicates if the same screen registers twice.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	public String sessionId = null;
	private String cityId;
        /**
         * getCity and getCityDomain both return this one field, so setCity changes what both
         * report.
         */
        private String city="hangzhou";
	private DataHandler location;
	public Boolean loggedIn=false;
	public AppHelper appHelper;
	public UpdateResponse updateResponse=null;
	public boolean updateChecked=false;
	// The members below serve the older screens (activity.BaseActivity.mApplication).
	public Client client = new Client();
	public DBCache dbCache;
	public AsyncImageLoader imageLoader = new AsyncImageLoader();
	public LocationClient mLocationClient;
	private ArrayList<PanelCity> cities = new ArrayList<PanelCity>();
	// Filled from background tasks. Regions are keyed by city domain, boards by region code,
	// prices and areas by city domain plus 1 (sale) or 2 (lease).
	private Map<String, List<PanelRegion>> regionMap = new ConcurrentHashMap<String, List<PanelRegion>>();
	private Map<String, List<PanelBoard>> boardMap = new ConcurrentHashMap<String, List<PanelBoard>>();
	private Map<String, List<QueryParameter>> priceMap = new ConcurrentHashMap<String, List<QueryParameter>>();
	private Map<String, List<QueryParameter>> areaMap = new ConcurrentHashMap<String, List<QueryParameter>>();
	/**
	 * kindTypes and roomCounts stay null until set, unlike the maps and the city list, which start
	 * empty.
	 */
	private List<QueryParameter> kindTypes;
	private List<QueryParameter> roomCounts;
	/**
	 * Starts as an empty LocationData so getLocData returns an object before any fix is stored;
	 * setLocData accepts null.
	 */
	private LocationData locData = new LocationData();
	private Integer unReadNum = 0;
	
	
	public final String getCity() {
		return city;
	}

	public final void addActivity(Activity activity){
		activities.add(activity);
	}

	public final void setUserInfo(CityLoadListener userInfo) {
		this.userInfo = userInfo;
	}

	public final void setLocation(DataHandler location) {
		this.location = location;
	}

	public final void setLoggedIn(Boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	public final void setCity(String city) {
		this.city = city;
	}

	public final DataHandler getLocation() {
		return location;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public final CityLoadListener getUserInfo() {
		return userInfo;
	}

	/**
	 * The city domain is the city the app keeps, e.g. "hangzhou".
	 */
	public final String getCityDomain() {
		return city;
	}

	/**
	 * Always an ArrayList, so callers may put it into a Bundle as one.
	 */
	public final List<PanelCity> getCities() {
		return cities;
	}

	public final void setCities(List<PanelCity> cities) {
		// Copying means later changes to the caller's list do not show here, and a null argument
		// leaves an empty list.
		this.cities = cities == null ? new ArrayList<PanelCity>() : new ArrayList<PanelCity>(cities);
	}

	/**
	 * Each map getter returns the live map, so entries put by one screen are seen by the others.
	 */
	public final Map<String, List<PanelRegion>> getRegionMap() {
		return regionMap;
	}

	public final Map<String, List<PanelBoard>> getBoardMap() {
		return boardMap;
	}

	public final Map<String, List<QueryParameter>> getPriceMap() {
		return priceMap;
	}

	public final Map<String, List<QueryParameter>> getAreaMap() {
		return areaMap;
	}

	public final List<QueryParameter> getKindTypes() {
		return kindTypes;
	}

	public final void setKindTypes(List<QueryParameter> kindTypes) {
		this.kindTypes = kindTypes;
	}

	public final List<QueryParameter> getRoomCounts() {
		return roomCounts;
	}

	public final void setRoomCounts(List<QueryParameter> roomCounts) {
		this.roomCounts = roomCounts;
	}

	public final LocationData getLocData() {
		return locData;
	}

	public final void setLocData(LocationData locData) {
		this.locData = locData;
	}

	/**
	 * The message user id, kept by the chat plug-in in "chat_message"; 0 when none is stored.
	 */
	public final long getUserId_2() {
		// Opens the preferences on every call instead of caching the value.
		return getSharedPreferences("chat_message", MODE_PRIVATE).getLong("user_id", 0L);
	}

	public final Integer GetUnReadNum() {
		return unReadNum;
	}

	public final void SetUnReadNum(Integer unReadNum) {
		this.unReadNum = unReadNum;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Set up first so that crashes in the later init steps are reported; the last argument
		// turns the SDK's debug mode off.
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		BaseApplication.className = this.getClass().getSimpleName();
		instance = this;
		com.calvator.milevik.net.ApiClient.init(this);
                // The Baidu map SDK needs this before any map view is created, so it runs once
                // here ahead of the screens.
                SDKInitializer.initialize(this);
		appHelper=new AppHelper(this);
		dbCache = new DBCache(this);
		// Only created here; a caller still has to register a listener and start it to get fixes.
		mLocationClient = new LocationClient(this);
	}

}
