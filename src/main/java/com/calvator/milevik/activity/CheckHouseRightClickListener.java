/*
 * Opens BuildListActivity with the screen's current query and slides it in from the right. The
 * query map is copied before the token and city are added, so the screen's own queryParams stay
 * unchanged.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.SearchParams;

import java.util.HashMap;

/**
 * "小区" lists the estates of the region or board whose prices are shown.
 */
public class CheckHouseRightClickListener implements View.OnClickListener {
	private final CheckHouseActivity activity;

	public CheckHouseRightClickListener(CheckHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchParams values = new SearchParams();
		values.setValues(new HashMap<String, String>(activity.queryParams));
		values.getValues().put("token", activity.queryBean.getToken());
		values.getValues().put("city", activity.app.getCity());
		Intent intent = new Intent(activity, BuildListActivity.class);
		// SearchParams goes in as an Intent extra, so it has to be Serializable or Parcelable.
		intent.putExtra("values", values);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
