package com.calvator.milevik.fragment;

import android.view.View;

/**
 * The footer under the broker's leases loads the next page.
 */
public class FooterClickListener implements View.OnClickListener {
	private final BrokerLeaseFragment fragment;

	public FooterClickListener(BrokerLeaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageIndex++;
		fragment.loadLeases();
	}
}
