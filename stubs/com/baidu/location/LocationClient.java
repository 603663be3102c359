// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient. It locates nothing: the position is
// the string resource location_fixed ("lat,lng", GCJ-02; converted when the option asks for "bd09ll"), the city the
// resource location_city. After start() the fix goes once to the registered listeners on the
// main looper (scanSpan does not repeat it). Without the setting the fix carries Double.MIN_VALUE and TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConvert;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				if (listeners.contains(listener)) {
					listener.onReceiveLocation(location);
				}
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	public boolean isStarted() {
		return started;
	}

	private BDLocation locate() {
		BDLocation location = new BDLocation();
		String fixed = string("location_fixed");
		String[] parts = fixed != null ? fixed.split(",") : new String[0];
		if (parts.length < 2) {
			return location;
		}
		LatLng point;
		try {
			point = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		} catch (NumberFormatException e) {
			return location;
		}
		if (option.coorType != null && option.coorType.startsWith("bd09")) {
			point = CoordinateConvert.gcjToBaidu(point);
		}
		location.setLatitude(point.latitude);
		location.setLongitude(point.longitude);
		location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
		if ("all".equals(option.addrType)) {
			location.city = string("location_city");
		}
		return location;
	}

	private String string(String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id != 0 ? context.getString(id) : null;
	}
}
