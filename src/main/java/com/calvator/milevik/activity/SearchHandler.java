package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.SearchAdapter;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

/**
 * ANSWERED: page 1 of a search replaces the list, a later page is added to it, the keyword marked
 * in each name. NO_NETWORK (7): the server was not reached. A later page that fails steps the page
 * back, so the next pull-up asks for it again.
 */
public class SearchHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final SearchActivity activity;

	public SearchHandler(SearchActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.resultList.onRefreshComplete();
		switch (msg.what) {
		case ANSWERED:
			if (!"0".equals(activity.queryResult.getErrorCode())) {
				String message = activity.queryResult.getMsg();
				ToastUtils.showToast(activity.context, Utils.isNullOrEmpty(message)
						? activity.getString(R.string.calc_search_failed) : message);
				if (activity.pageIndex > 1) {
					activity.pageIndex--;
				}
				break;
			}
			if (activity.pageIndex == 1) {
				activity.adapter = new SearchAdapter(activity.context, new ArrayList<Building>(),
						activity.resultList.getRefreshableView(), activity.keyword2);
				activity.resultList.setAdapter(activity.adapter);
			}
			activity.buildings = activity.queryResult.getBuildings() != null ? activity.queryResult.getBuildings()
					: new ArrayList<Building>();
			SearchActivity.addBuildings(activity);
			SearchActivity.refreshKeyword(activity);
			if (activity.pageIndex == 1 && activity.buildings.size() == 0) {
				ToastUtils.showToast(activity.context, R.string.calc_search_none);
			}
			break;
		case NO_NETWORK:
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			ToastUtils.showToast(activity.context, R.string.calc_no_network);
			break;
		}
	}
}
