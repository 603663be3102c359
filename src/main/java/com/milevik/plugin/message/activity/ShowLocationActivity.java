/*
 * Reads a place from the intent's extras and writes its name and address, falling back to the
 * screen title and the coordinates. It then places one marker there at zoom 16. The map view gets
 * the activity's resume, pause and destroy calls.
 */
package com.milevik.plugin.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.milevik.plugin.message.R;

/**
 * 查看位置: the place of a location message on the map (extras locationLat, locationLng, and the
 * optional locationName, locationAddr, head_color).
 */
public class ShowLocationActivity extends Activity {
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_location);
		Intent intent = getIntent();
		ScreenHeader.init(this, R.string.chat_show_location, intent);
		// A missing extra reads as 0, so the marker then sits at latitude 0, longitude 0.
		double lat = intent.getDoubleExtra("locationLat", 0);
		double lng = intent.getDoubleExtra("locationLng", 0);
		String name = intent.getStringExtra("locationName");
		String addr = intent.getStringExtra("locationAddr");
		TextView nameText = (TextView) findViewById(R.id.chat_location_name);
		TextView infoText = (TextView) findViewById(R.id.chat_location_info);
		nameText.setText(name != null && name.length() > 0 ? name : getString(R.string.chat_show_location));
		// An empty or missing address shows the coordinates instead, through the
		// chat_location_coords format.
		infoText.setText(addr != null && addr.length() > 0 ? addr : getString(R.string.chat_location_coords, lat, lng));

		mapView = (MapView) findViewById(R.id.chat_location_map);
		LatLng point = new LatLng(lat, lng);
		mapView.getMap().addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_location_marker)));
		// setMapStatus jumps there at once, with no animation.
		mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map pauses before the activity does, the reverse of the order in onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
