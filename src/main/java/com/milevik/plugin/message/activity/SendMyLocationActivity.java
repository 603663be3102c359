/*
 * Starts a location client when created, draws each usable fix on the map, and hands the latest
 * one back to the chat when the header's send button is tapped. onReceiveLocation stores the fix
 * in location and city, which send passes to buildResult; subclasses extend that result. The map
 * view gets the activity's resume, pause and destroy calls.
 */
package com.milevik.plugin.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.milevik.plugin.message.R;

/**
 * 发送位置: locates the device, shows the place on the map and returns it to the chat
 * (locationLng, locationLat) on 发送. Extra head_color colours the title bar.
 */
public class SendMyLocationActivity extends Activity implements BDLocationListener {
	private LocationClient locationClient;
	private MapView mapView;
	private TextView infoText;
	/**
	 * Null until the first usable fix; send refuses to return before then.
	 */
	private LatLng location;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_send_location);
		ScreenHeader.init(this, R.string.chat_my_location, getIntent());
		mapView = (MapView) findViewById(R.id.chat_location_map);
		infoText = (TextView) findViewById(R.id.chat_location_info);
		infoText.setText(R.string.chat_locating);
		TextView sendButton = (TextView) findViewById(R.id.chat_header_action);
		sendButton.setText(R.string.chat_send);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});

		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Coordinates come in bd09ll, so the fix can be placed on the map without conversion.
		option.setCoorType("bd09ll");
		// Asking for the full address lets a fix carry the city that onReceiveLocation reads.
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation fix) {
		// Only GPS and network fixes count; any other result shows the failure text but keeps the
		// place found before, if any.
		if (fix == null || (fix.getLocType() != BDLocation.TypeGpsLocation
				&& fix.getLocType() != BDLocation.TypeNetWorkLocation)) {
			infoText.setText(R.string.chat_locate_failed);
			return;
		}
		location = new LatLng(fix.getLatitude(), fix.getLongitude());
		city = fix.getCity();
		infoText.setText((city != null ? city + " " : "") + getString(R.string.chat_location_coords, fix.getLatitude(), fix.getLongitude()));
		// Cleared first so that repeated fixes leave one marker, not a trail.
		mapView.getMap().clear();
		mapView.getMap().addOverlay(new MarkerOptions().position(location)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_marker)));
		mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 16));
	}

	private void send() {
		if (location == null) {
			Toast.makeText(this, R.string.chat_locating, Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(RESULT_OK, buildResult(location, city));
		finish();
	}

	/**
	 * The place handed back to the chat.
	 */
	protected Intent buildResult(LatLng location, String city) {
		// Subclasses add extras to this intent; ChooseLocationActivity adds a name and the city as
		// the address.
		Intent data = new Intent();
		data.putExtra("locationLng", location.longitude);
		data.putExtra("locationLat", location.latitude);
		return data;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before stop keeps fixes from reaching a destroyed screen.
		locationClient.unRegisterLocationListener(this);
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}
}
