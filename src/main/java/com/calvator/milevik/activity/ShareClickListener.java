/*
 * Builds the share text from the broker in activity.brokerResult and passes it to
 * ShareUtils.showShare with a link made from the API base and the broker's id. A tap does nothing
 * until brokerResult and its broker are both present. A missing company or phone becomes an empty
 * string in the text.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.DetailBroker;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.ShareUtils;

/**
 * 分享: shares the broker's card (name, company, phone and the broker's page).
 */
public class ShareClickListener implements View.OnClickListener {
	private final BrokerActivity activity;

	public ShareClickListener(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DetailBroker broker = activity.brokerResult != null ? activity.brokerResult.getBroker() : null;
		if (broker == null) {
			return;
		}
		String company = broker.getCompanyName() != null ? broker.getCompanyName() : "";
		String tel = broker.getTel() != null ? broker.getTel() : "";
		String desc = activity.getString(R.string.detail_share_broker, broker.getName(), company, tel);
		ShareUtils.showShare(activity, broker.getName(), desc, ApiClient.getApiBase() + "broker/" + broker.getId(), null);
	}
}
