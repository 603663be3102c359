/*
 * Applies the result of a bus search to BusSearchActivity on the main looper. BusSearchTask stores
 * busResult before sending ANSWERED. Every message stops the pull spinner; failures and empty
 * later pages undo the pageIndex increment, so the same page is asked for next time.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: page 1 of a search replaces the lines, a later page is added, the keyword marked in
 * each name. FAILED and NO_NETWORK (7): the server gave no answer.
 */
public class BusSearchHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BusSearchActivity activity;

	public BusSearchHandler(BusSearchActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.pullListView.onRefreshComplete();
		switch (msg.what) {
		case ANSWERED:
			// A non-"0" error code shows the server's message, or the generic failure text when
			// that message is empty.
			if (!"0".equals(activity.busResult.getErrorCode())) {
				String message = activity.busResult.getMsg();
				ToastUtils.showToast(activity.context, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.maps_load_failed) : message);
				if (activity.pageIndex > 1) {
					activity.pageIndex--;
				}
				break;
			}
			if (activity.pageIndex == 1) {
				activity.busList.clear();
			}
			int before = activity.busList.size();
			if (activity.busResult.getBuses() != null) {
				activity.busList.addAll(activity.busResult.getBuses());
			}
			// hasMore is true only if this page added rows. Example: 40 rows, then an empty page
			// 3, leaves the size at 40, so hasMore is false and pageIndex goes back to 2.
			activity.hasMore = activity.busList.size() > before;
			activity.refreshAdapterKey();
			if (!activity.hasMore) {
				if (activity.pageIndex > 1) {
					activity.pageIndex--;
					ToastUtils.showToast(activity.context, R.string.maps_no_more);
				} else {
					ToastUtils.showToast(activity.context, R.string.maps_search_none);
				}
			}
			break;
		case FAILED:
		case NO_NETWORK:
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			ToastUtils.showToast(activity.context, msg.what == NO_NETWORK ? R.string.maps_no_network
					: R.string.maps_load_failed);
			break;
		}
	}
}
