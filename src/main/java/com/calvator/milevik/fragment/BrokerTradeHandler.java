/*
 * Shows a page of the broker's trades from the fragment's resultBean on the main thread. Success
 * is message 0 with error code "0". dataLoaded tells a first load from a later page. A first load
 * sets trades and builds the list. A later page is appended and the adapter is notified. Failures
 * only toast.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the broker's trades: the first page builds the list, the next ones are appended; 1 no
 * answer, 7 no network.
 */
public class BrokerTradeHandler extends Handler {
	private final BrokerTradeFragment fragment;

	public BrokerTradeHandler(BrokerTradeFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == 0 && "0".equals(fragment.resultBean.getErrorCode())) {
			if (!fragment.dataLoaded) {
				// A null list becomes an empty one, so showTrades never gets null.
				fragment.trades = fragment.resultBean.getList() != null ? fragment.resultBean.getList()
						: new ArrayList<Trade>();
				BrokerTradeFragment.showTrades(fragment);
			} else {
				if (fragment.resultBean.getList() == null || fragment.resultBean.getList().isEmpty()) {
					// An empty later page steps pageIndex back, so the footer asks for the same
					// page next time.
					fragment.pageIndex--;
				}
				BrokerTradeFragment.appendTrades(fragment);
				fragment.adapter.notifyDataSetChanged();
			}
			return;
		}
		// Only a later page is stepped back; a failed first load keeps pageIndex as it was.
		if (fragment.dataLoaded) {
			fragment.pageIndex--;
		}
		ToastUtils.showToast(fragment.getActivity(),
				fragment.getString(msg.what == 7 ? R.string.detail_no_network : R.string.detail_load_failed));
	}
}
