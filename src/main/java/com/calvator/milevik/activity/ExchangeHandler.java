/*
 * Applies the result of loading a page of transactions on the main thread, stopping the refresh
 * spinner first. A loaded page is added to the list, and page 1 clears the list before that. An
 * empty later page or a failure moves page back by one, so the same page is asked for next time.
 * The empty view shows whenever no transactions are held.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The estate's transactions: LOADED a page came back (page 1 replaces the list) and the count is
 * shown, FAILED no answer, 7 no network.
 */
public class ExchangeHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final ExChangeListActivity activity;

	public ExchangeHandler(ExChangeListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		activity.pullList.onRefreshComplete();
		if (msg.what == LOADED) {
			boolean empty = activity.response.getExchanges() == null || activity.response.getExchanges().isEmpty();
			// For example, if page 3 comes back empty, page goes back to 2 and the list and the
			// count stay as they were.
			if (activity.page > 1 && empty) {
				activity.page--;
				ToastUtils.showToast(activity, R.string.estate_no_more);
				return;
			}
			if (activity.page == 1) {
				activity.exchanges.clear();
			}
			activity.appendExchanges();
			activity.adapter.notifyDataSetChanged();
			activity.countText.setText(activity.getString(R.string.estate_exchange_count,
					activity.response.getTotalCount()));
			activity.emptyView.setVisibility(activity.exchanges.isEmpty() ? View.VISIBLE : View.GONE);
			return;
		}
		String text = activity.getString(msg.what == NO_NETWORK ? R.string.estate_no_network
				: R.string.estate_load_failed);
		// A failed first page leaves page unchanged.
		if (activity.page > 1) {
			activity.page--;
		}
		ToastUtils.showToast(activity, text);
		if (activity.exchanges.isEmpty()) {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
