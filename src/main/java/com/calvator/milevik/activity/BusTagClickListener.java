/*
 * Returns a line chosen from the history tags to the caller. Its id and name are read from the
 * tag's two text views and sent with the same extras and result code that a search pick uses.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

/**
 * A line picked before, tapped again: handed back with its BusId and BusName (result code 0).
 */
public class BusTagClickListener implements View.OnClickListener {
	private final BusSearchActivity activity;
	private final TextView codeView;
	private final TextView titleView;

	public BusTagClickListener(BusSearchActivity activity, TextView codeView, TextView titleView) {
		this.activity = activity;
		this.codeView = codeView;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		String code = codeView.getText().toString();
		// Text that is not an integer leaves the screen open, so str2long below only ever sees
		// numeric text.
		if (!Utils.isInteger(code)) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("BusId", Utils.str2long(code).longValue());
		data.putExtra("BusName", titleView.getText().toString());
		activity.setResult(0, data);
		activity.finish();
	}
}
