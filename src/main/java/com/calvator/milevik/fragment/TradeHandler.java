/*
 * Applies the result of a page request for the estate's houses for sale to the list on the main
 * thread, reading it from the fragment's tradeResult. It shares page, trades and adapter with
 * BuildTradeFragment. A later page that fails or comes back empty rolls page back by one, so the
 * next pull asks for that page again.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The estate's houses for sale: LOADED a page came back (page 1 replaces the list), FAILED no
 * answer, 7 no network.
 */
public class TradeHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BuildTradeFragment fragment;

	public TradeHandler(BuildTradeFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		fragment.refreshList.onRefreshComplete();
		// Retry is hidden first and shown again only when a first page fails.
		fragment.retryButton.setVisibility(View.GONE);
		if (msg.what == LOADED) {
			boolean empty = fragment.tradeResult.getList() == null || fragment.tradeResult.getList().isEmpty();
			// Example: an empty page 3 sets page back to 2 and shows a toast; the rows already
			// shown stay.
			if (fragment.page > 1 && empty) {
				fragment.page--;
				ToastUtils.showToast(fragment.getActivity(), R.string.estate_no_more);
				return;
			}
			if (fragment.page == 1) {
				fragment.trades.clear();
			}
			BuildTradeFragment.addTradeList(fragment);
			fragment.adapter.notifyDataSetChanged();
			// loadingView also serves as the empty view: it is hidden when there are rows and
			// shown with a text by showEmpty.
			if (fragment.trades.isEmpty()) {
				showEmpty(fragment.getString(R.string.estate_no_trades));
			} else {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.refreshList.setVisibility(View.VISIBLE);
			}
			return;
		}
		String text = fragment.getString(msg.what == NO_NETWORK ? R.string.estate_no_network
				: R.string.estate_load_failed);
		// A failed later page keeps the list; only a failed first page switches to the empty view.
		if (fragment.page > 1) {
			fragment.page--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		showEmpty(text);
		fragment.retryButton.setVisibility(View.VISIBLE);
	}

	private void showEmpty(String text) {
		fragment.refreshList.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
	}
}
