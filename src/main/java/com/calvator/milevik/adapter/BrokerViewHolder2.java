package com.calvator.milevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.toolkit.ViewInject;
import com.calvator.milevik.R;

/**
 * The views of one broker interested in the user's listing or requirement (housepushbrokerinfo).
 */
public class BrokerViewHolder2 {
	@ViewInject(R.id.push_broker_photo)
	ImageView brokerPhoto;
	@ViewInject(R.id.push_broker_name)
	TextView brokerName;
	@ViewInject(R.id.push_broker_company)
	TextView brokerCompany;
	@ViewInject(R.id.push_broker_call)
	View callButton;
	@ViewInject(R.id.push_broker_detail)
	View detailView;

	public BrokerViewHolder2(HousePushBrokerAdapter adapter) {
	}
}
