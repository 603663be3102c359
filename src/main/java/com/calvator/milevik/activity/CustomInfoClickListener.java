package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * An estate picked before, tapped again: handed back with its buildingName and "buildingCode "
 * (result code 0).
 */
public class CustomInfoClickListener implements View.OnClickListener {
	private final SearchActivity activity;
	private final TextView codeView;
	private final TextView nameView;

	public CustomInfoClickListener(SearchActivity activity, TextView codeView, TextView nameView,
			TextView latView, TextView lngView) {
		this.activity = activity;
		this.codeView = codeView;
		this.nameView = nameView;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("buildingName", nameView.getText().toString());
		String code = codeView.getText().toString();
		if (Utils.isInteger(code)) {
			data.putExtra("buildingCode ", Utils.str2long(code).longValue());
		}
		activity.setResult(0, data);
		activity.finish();
	}
}
