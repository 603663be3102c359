package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * An estate picked before, tapped again: handed back with its buildingName and "buildingCode "
 * and position (result code 0).
 */
public class CustomInfoClickListener implements View.OnClickListener {
	private final SearchActivity activity;
	private final TextView codeView;
	private final TextView nameView;
	private final TextView latView;
	private final TextView lngView;

	public CustomInfoClickListener(SearchActivity activity, TextView codeView, TextView nameView,
			TextView latView, TextView lngView) {
		this.activity = activity;
		this.codeView = codeView;
		this.nameView = nameView;
		this.latView = latView;
		this.lngView = lngView;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("buildingName", nameView.getText().toString());
		String code = codeView.getText().toString();
		if (Utils.isInteger(code)) {
			data.putExtra("buildingCode ", Utils.str2long(code).longValue());
		}
		// an estate kept without a position comes back at 500, the lists' "not on the map"
		String lat = latView.getText().toString(), lng = lngView.getText().toString();
		boolean placed = !Utils.isNullOrEmpty(lat) && !Utils.isNullOrEmpty(lng);
		data.putExtra("lat", placed ? Utils.str2double(lat).doubleValue() : 500d);
		data.putExtra("lng", placed ? Utils.str2double(lng).doubleValue() : 500d);
		activity.setResult(0, data);
		activity.finish();
	}
}
