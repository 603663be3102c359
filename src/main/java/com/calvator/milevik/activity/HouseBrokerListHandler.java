/*
 * Takes the results posted by the broker loads on the main thread and turns them into the
 * activity's list state: pageIndex, the brokers list, the adapter and the empty view. A success on
 * page 1 clears the list before rows are added. An empty success past page 1, or any failure past
 * page 1, steps pageIndex back so the next pull-up asks for the same page again. showList then
 * chooses between the list and the empty view depending on whether brokers is empty.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BrokerList;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The brokers interested in a listing (PUBLISH_LOADED) or a requirement (REQ_LOADED) came back:
 * page 1 replaces the list. FAILED no answer, 7 no network; an empty or failed first page shows
 * the empty view (with retry when it failed).
 */
public class HouseBrokerListHandler extends Handler {
	static final int PUBLISH_LOADED = 0;
	static final int REQ_LOADED = 2;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final HouseBrokerListActivity activity;

	public HouseBrokerListHandler(HouseBrokerListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the screen has started closing are dropped before they touch
		// its views.
		if (activity.isFinishing()) {
			return;
		}
		// From here on, the loading indicator is hidden and the pull gesture is ended in every
		// case, success or failure.
		BaseActivity.showLoading(false, null, 0, null);
		activity.pullList.onRefreshComplete();
		if (msg.what == PUBLISH_LOADED || msg.what == REQ_LOADED) {
			java.util.List<BrokerList> page = msg.what == PUBLISH_LOADED ? activity.publishResult.getList()
					: activity.reqResult.getList();
			// Example: an empty answer for pageIndex 3 drops pageIndex to 2 and keeps the rows
			// already shown.
			if (activity.pageIndex > 1 && (page == null || page.isEmpty())) {
				activity.pageIndex--;
				ToastUtils.showToast(activity, R.string.publish_no_more);
				return;
			}
			if (activity.pageIndex == 1) {
				activity.brokers.clear();
			}
			// The adapter is built on the first successful answer, before any rows are added to
			// it.
			if (activity.adapter == null) {
				HouseBrokerListActivity.setupAdapter(activity);
			}
			// Listing results are added through appendBrokers; requirement results are added row
			// by row here, and a null page adds nothing.
			if (msg.what == PUBLISH_LOADED) {
				HouseBrokerListActivity.appendBrokers(activity);
			} else if (page != null) {
				for (BrokerList broker : page) {
					activity.adapter.addBroker(broker);
				}
			}
			activity.adapter.notifyDataSetChanged();
			// The empty text only shows while brokers is still empty, and a successful but empty
			// answer gets no retry button.
			showList(activity.getString(R.string.publish_no_brokers), false);
			return;
		}
		String text = activity.getString(msg.what == NO_NETWORK ? R.string.publish_no_network
				: R.string.publish_load_failed);
		// A failure on a later page keeps the rows already shown and only shows a toast.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
			ToastUtils.showToast(activity, text);
			return;
		}
		// A failed first page empties the list, so showList shows the empty view together with the
		// retry button.
		activity.brokers.clear();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		showList(text, true);
	}

	private void showList(String emptyText, boolean retry) {
		boolean empty = activity.brokers.isEmpty();
		activity.pullList.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.emptyText.setText(emptyText);
		activity.emptyButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
