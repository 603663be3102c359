/*
 * Turns the outcome of a page request for the user's houses for sale into list state on the main
 * thread. MySellListTask stores the answer in the fragment's listResult and sends LOADED or
 * FAILED. This handler then works on pageIndex, publishes and adapter, which it shares with the
 * fragment and its refresh and retry listeners. A later page that fails or comes back empty rolls
 * pageIndex back by one, so the next pull up asks for that same page again.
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
 * The user's houses for sale: LOADED a page came back (page 1 replaces the list), FAILED no
 * answer, 7 no network. An empty first page or a failed one shows the empty view (with retry when
 * it failed).
 */
public class MySellListHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final MySellListFragment fragment;

	public MySellListHandler(MySellListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has lost its activity are dropped, because
		// getString and the toasts need it.
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		fragment.pullListView.onRefreshComplete();
		if (msg.what == LOADED) {
			boolean empty = fragment.listResult.getList() == null || fragment.listResult.getList().isEmpty();
			// Example: pulling up from page 2 to page 3 and getting no rows puts pageIndex back to
			// 2 and only shows a toast; the rows already shown stay.
			if (fragment.pageIndex > 1 && empty) {
				fragment.pageIndex--;
				ToastUtils.showToast(fragment.getActivity(), R.string.publish_no_more);
				return;
			}
			if (fragment.pageIndex == 1) {
				fragment.publishes.clear();
			}
			if (fragment.adapter == null) {
				MySellListFragment.setUpAdapter(fragment);
			}
			MySellListFragment.appendPage(fragment);
			fragment.adapter.notifyDataSetChanged();
			showList(fragment.getString(R.string.publish_sell_empty), false);
			return;
		}
		String text = fragment.getString(msg.what == NO_NETWORK ? R.string.publish_no_network
				: R.string.publish_load_failed);
		if (fragment.pageIndex > 1) {
			fragment.pageIndex--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		// A failed first page clears the rows, so showList falls through to the empty view with
		// the retry button.
		fragment.publishes.clear();
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		showList(text, true);
	}

	/**
	 * Shows the list or the empty view depending on whether publishes holds any row; the empty
	 * text is set in either case.
	 */
	private void showList(String emptyText, boolean retry) {
		boolean empty = fragment.publishes.isEmpty();
		fragment.pullListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		fragment.emptyText.setText(emptyText);
		fragment.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
