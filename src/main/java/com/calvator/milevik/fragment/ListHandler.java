package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The house list's messages: LOADED a page came back (page 1 replaces the list, later pages are
 * added), FAILED no answer (obj: the server's message), 7 no network. An empty first page or a
 * failure shows the empty view, with the retry button after a failure.
 */
public class ListHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final HouseListFragment fragment;

	public ListHandler(HouseListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, null, 0, null);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.listView.onRefreshComplete();
		if (msg.what == LOADED) {
			int before = fragment.adapter.getCount();
			if (fragment.page == 1) {
				fragment.tradeList.clear();
				fragment.leaseList.clear();
				fragment.newList.clear();
			}
			HouseListFragment.appendResults(fragment);
			fragment.adapter.notifyDataSetChanged();
			if (fragment.adapter.getCount() == 0) {
				showEmpty(fragment.getString(R.string.maps_list_empty), false);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				if (fragment.page > 1 && fragment.adapter.getCount() == before) {
					fragment.page--;
					ToastUtils.showToast(fragment.getActivity(), R.string.maps_no_more);
				}
			}
			fragment.loaded = true;
			return;
		}
		String text = msg.what == NO_NETWORK ? fragment.getString(R.string.maps_no_network)
				: msg.obj != null ? msg.obj.toString() : fragment.getString(R.string.maps_load_failed);
		if (fragment.page > 1) {
			fragment.page--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		showEmpty(text, true);
	}

	private void showEmpty(String text, boolean retry) {
		fragment.listView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
		fragment.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
