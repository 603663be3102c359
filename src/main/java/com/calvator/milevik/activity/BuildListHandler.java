/*
 * Turns the estate list's load results and reload requests into changes to the list, its empty
 * view and the page counter kept on BuildListActivity. BuildListTask stores buildingResult before
 * posting LOADED, or posts FAILED; filter and location changes post RELOAD, which resets to page 1
 * and starts a new load. A later page that fails or comes back empty undoes the page increment, so
 * the next pull-up asks for the same page again.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.callback.ConditionDataLoader;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The estate list's messages: LOADED a page came back (page 1 replaces the list, later pages are
 * appended), FAILED no answer, RELOAD the conditions changed (page 1 again), 7 no network.
 */
public class BuildListHandler extends ConditionDataLoader {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int RELOAD = 2;
	static final int NO_NETWORK = 7;

	private final BuildListActivity activity;
	private final Context context;

	public BuildListHandler(BuildListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the screen has started closing are dropped, so no views of a
		// finishing activity are touched.
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == RELOAD) {
			activity.page = 1L;
			// With loadedOnce false, the next successful LOADED clears the old rows instead of
			// appending to them.
			activity.loadedOnce = false;
			BaseActivity.showLoading(true, context, R.layout.loading_dialog, "正在努力加载中...");
			activity.prepareConditions();
			activity.loadBuildings();
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		activity.pullListView.onRefreshComplete();
		// Success needs both the LOADED message and error code "0"; every other case falls through
		// to the error text below.
		if (msg.what == LOADED && "0".equals(activity.buildingResult.getErrorCode())) {
			boolean empty = activity.buildingResult.getList() == null || activity.buildingResult.getList().isEmpty();
			// Example: pull-up moved page to 3 and the server returned no rows, so page goes back
			// to 2 and a toast says there are no more.
			if (activity.page > 1 && empty) {
				activity.page--;
				ToastUtils.showToast(context, R.string.estate_no_more);
				return;
			}
			if (!activity.loadedOnce) {
				activity.buildings.clear();
				activity.initAdapter();
				activity.loadedOnce = true;
			}
			activity.addBuildingsToAdapter();
			activity.adapter.notifyDataSetChanged();
			if (activity.buildings.isEmpty()) {
				showEmpty(context.getString(R.string.estate_list_empty), false);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.pullListView.setVisibility(View.VISIBLE);
			}
			return;
		}
		String text;
		if (msg.what == NO_NETWORK) {
			text = context.getString(R.string.estate_no_network);
		} else if (msg.what == LOADED && activity.buildingResult.getMsg() != null) {
			text = activity.buildingResult.getMsg();
		} else {
			text = context.getString(R.string.estate_load_failed);
		}
		// A failed later page keeps the rows already shown and only shows a toast; only a failed
		// first page replaces the list with the empty view and its retry button.
		if (activity.page > 1) {
			activity.page--;
			ToastUtils.showToast(context, text);
			return;
		}
		showEmpty(text, true);
	}

	private void showEmpty(String text, boolean retry) {
		activity.pullListView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.statusText.setText(text);
		activity.refreshButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
