/*
 * Shows the service agreement screen: it inflates the layout, sets the title, hides the right icon
 * and subtitle, and routes the left title button to a back listener.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Bundle;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

public class ServiceActivity extends BaseActivity {
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.service_activity);
		context = this;
		
		setTitleText("服务协议");
		hideRightIcon();
		hideSubtitle();
		
		rlLeft.setOnClickListener(new ServiceBackClickListener(ServiceActivity.this));
	}
}
