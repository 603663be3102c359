/*
 * Receives the search task's outcome on the main looper and merges or rejects the page held in
 * queryResult. On any failure, or on a page that adds nothing, it undoes the step a paging request
 * made, so the next pull-up asks for the same page again.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: page 1 of a search replaces the list, a later page is added to it, the keyword marked
 * in each name. FAILED and NO_NETWORK (7): the server gave no answer.
 */
public class SchoolSearchHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final SchoolSearchActivity activity;

	public SchoolSearchHandler(SchoolSearchActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// These two run for every message, so the refresh animation always ends and a new pull-up
		// is allowed again.
		activity.isLoading = false;
		activity.resultListView.onRefreshComplete();
		switch (msg.what) {
		case ANSWERED:
			// A server error shows the server's msg, or the stock load-failed text when msg is
			// empty.
			if (!"0".equals(activity.queryResult.getErrorCode())) {
				String message = activity.queryResult.getMsg();
				ToastUtils.showToast(activity.context, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.maps_load_failed) : message);
				if (activity.pageIndex > 1) {
					activity.pageIndex--;
				}
				break;
			}
			if (activity.pageIndex == 1) {
				activity.schools.clear();
			}
			// Counting the list before the append shows whether the page added any school. For
			// example, 20 schools before and 20 after on page 3 steps pageIndex back to 2 and
			// shows the no-more toast.
			int before = activity.schools.size();
			if (activity.queryResult.getSchools() != null) {
				activity.schools.addAll(activity.queryResult.getSchools());
			}
			SchoolSearchActivity.updateKeyword(activity);
			if (activity.schools.size() == before) {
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
