package com.calvator.milevik.adapter;

import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one row of the user's listings (mypushhouseinfo).
 */
public class MyPushHouseViewHolder {
	@ViewInject(R.id.push_building_name)
	TextView buildingName;
	@ViewInject(R.id.push_create_time)
	TextView createTime;
	@ViewInject(R.id.push_content)
	TextView content;

	public MyPushHouseViewHolder(MyPushHouseAdapter adapter) {
	}
}
