package com.calvator.milevik.fragment;

import android.view.View;

/**
 * The footer under the broker's trades loads the next page.
 */
public class BrokerTradeFooterClickListener implements View.OnClickListener {
	private final BrokerTradeFragment fragment;

	public BrokerTradeFooterClickListener(BrokerTradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageIndex++;
		fragment.loadTrades();
	}
}
