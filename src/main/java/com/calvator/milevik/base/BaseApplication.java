package com.calvator.milevik.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.calvator.milevik.helper.AppHelper;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.update.UpdateResponse;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds app-wide state. instance is set in onCreate.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance = null;
	public static String className = "com.example.milevik.base.BaseApplication";
	private CityLoadListener userInfo;
	/**
	 * This class only adds activities and has no removal.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	public String sessionId = null;
	private String cityId;
        /**
         * The default matches the cityName default in BaseActivity.
         */
        private String city="hangzhou";
	private DataHandler location;
	/**
	 * This is a Boolean wrapper, so setLoggedIn(null) stores null.
	 */
	public Boolean loggedIn=false;
	public AppHelper appHelper;
	public UpdateResponse updateResponse=null;
	public boolean updateChecked=false;
	
	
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


	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting starts before the map SDK and AppHelper, so crashes during their setup
		// are reported.
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		// Replaces the static default with the runtime simple name, for example "BaseApplication".
		BaseApplication.className = this.getClass().getSimpleName();
		instance = this;
                // Must run before any Baidu map view is created.
                SDKInitializer.initialize(this);
		appHelper=new AppHelper(this);
	}

}
