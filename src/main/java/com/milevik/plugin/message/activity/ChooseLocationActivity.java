package com.milevik.plugin.message.activity;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.milevik.plugin.message.R;

/**
 * 选择位置 for the plug-in's chat: the located place, handed back with a name and an address
 * (locationName, locationAddr) besides its coordinates.
 */
public class ChooseLocationActivity extends SendMyLocationActivity {

	@Override
	protected Intent buildResult(LatLng location, String city) {
		Intent data = super.buildResult(location, city);
		data.putExtra("locationName", getString(R.string.chat_my_location));
		data.putExtra("locationAddr", city != null ? city : "");
		return data;
	}
}
