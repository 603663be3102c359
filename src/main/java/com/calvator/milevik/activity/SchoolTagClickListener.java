/*
 * Returns a school from the history tags to the caller. The code, name, lat and lng are read as
 * text from the four TextViews given at construction. The result uses the same extras and result
 * code 0 as a pick from the search results.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * A school picked before, tapped again: handed back with its SchoolCode, SchoolName, lat and lng
 * (result code 0), as a pick from the results is.
 */
public class SchoolTagClickListener implements View.OnClickListener {
	private final SchoolSearchActivity activity;
	private final TextView codeView;
	private final TextView nameView;
	private final TextView latView;
	private final TextView lngView;

	public SchoolTagClickListener(SchoolSearchActivity activity, TextView codeView, TextView nameView,
			TextView latView, TextView lngView) {
		this.activity = activity;
		this.codeView = codeView;
		this.nameView = nameView;
		this.latView = latView;
		this.lngView = lngView;
	}

	@Override
	public void onClick(View v) {
		String code = codeView.getText().toString();
		// A code that Utils.isInteger rejects makes the tap do nothing.
		if (!Utils.isInteger(code)) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("SchoolCode", Utils.str2long(code).longValue());
		data.putExtra("SchoolName", nameView.getText().toString());
		String lat = latView.getText().toString();
		String lng = lngView.getText().toString();
		// Both coordinates must be non-empty; if only one is present, neither is sent.
		if (!Utils.isNullOrEmpty(lat) && !Utils.isNullOrEmpty(lng)) {
			data.putExtra("lat", Utils.str2double(lat).doubleValue());
			data.putExtra("lng", Utils.str2double(lng).doubleValue());
		}
		activity.setResult(0, data);
		activity.finish();
	}
}
