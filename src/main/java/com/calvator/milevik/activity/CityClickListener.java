package com.calvator.milevik.activity;

import android.view.View;

/**
 * Back: the city list closes without a pick.
 */
public class CityClickListener implements View.OnClickListener {
	private final CityActivity activity;

	public CityClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
