/*
 * Shared main-thread display of a favourites tab's load results, while each subclass supplies its
 * fragment's answer, page counter and views. Every message first hides the loading overlay and
 * ends the pull-to-refresh. It then shows the rows or falls back to showEmpty. On a later page,
 * showEmpty steps the counter back and toasts instead of replacing the list.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows a page loaded into a favourites tab: 0 loaded, 1 no answer, 7 no network, 110 nothing
 * collected. Each tab's handler names the fields of its fragment.
 */
abstract class CollectorLoadHandler extends Handler {
	private final Fragment fragment;

	CollectorLoadHandler(Fragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	/** The answer last loaded. */
	abstract BaseResultBean result();

	/** Whether the answer last loaded holds no rows. */
	abstract boolean noRows();

	abstract long page();

	abstract void previousPage();

	abstract PullToRefreshListView list();

	abstract View emptyLayout();

	abstract TextView emptyText();

	abstract Button retryButton();

	/** Shows the rows loaded so far. */
	abstract void showRows();

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped, because
		// getString and the toasts need one.
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		list().onRefreshComplete();
		switch (msg.what) {
		case 0:
			if ("0".equals(result().getErrorCode())) {
				// An empty later page means the end was reached. The counter goes back, so the
				// next pull asks for that page again: an empty page 3 returns the counter to 2.
				if (page() > 1 && noRows()) {
					previousPage();
					ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_more));
					return;
				}
				emptyLayout().setVisibility(View.GONE);
				list().setVisibility(View.VISIBLE);
				showRows();
			} else {
				// The server's own message is shown when it sent one, and retry stays offered.
				showEmpty(result().getMsg() != null ? result().getMsg()
						: fragment.getString(R.string.detail_load_failed), true);
			}
			break;
		case 7:
			showEmpty(fragment.getString(R.string.detail_no_network), true);
			break;
		case 110:
			// Having nothing collected is not an error, so the retry button is hidden.
			showEmpty(fragment.getString(R.string.detail_collector_empty), false);
			break;
		default:
			showEmpty(fragment.getString(R.string.detail_load_failed), true);
			break;
		}
	}

	private void showEmpty(String text, boolean retry) {
		// Later pages keep the rows already shown; only page 1 swaps the list for the empty view.
		if (page() > 1) {
			previousPage();
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		list().setVisibility(View.GONE);
		emptyLayout().setVisibility(View.VISIBLE);
		emptyText().setText(text);
		retryButton().setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
