/*
 * Fills the hooks of CollectorLoadHandler with the collected-estate fragment's result, paging,
 * views and refreshList, so the shared loading logic can run against this fragment.
 */
package com.calvator.milevik.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.bean.BaseResultBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows the loaded collected estates: 0 loaded, 1 no answer, 7 no network, 110 nothing collected.
 */
public class BuildingLoadHandler extends CollectorLoadHandler {
	private final CollectorBuildFragment fragment;

	public BuildingLoadHandler(CollectorBuildFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	BaseResultBean result() {
		return fragment.result;
	}

	@Override
	boolean noRows() {
		// A null list counts as empty, just like a list with no rows.
		return fragment.result.getBuildings() == null || fragment.result.getBuildings().isEmpty();
	}

	@Override
	long page() {
		return fragment.page;
	}

	@Override
	void previousPage() {
		// Lets the base handler step back a page that came back empty or failed.
		fragment.page--;
	}

	@Override
	PullToRefreshListView list() {
		return fragment.listView;
	}

	@Override
	View emptyLayout() {
		return fragment.emptyLayout;
	}

	@Override
	TextView emptyText() {
		return fragment.emptyText;
	}

	@Override
	Button retryButton() {
		return fragment.retryButton;
	}

	@Override
	void showRows() {
		fragment.refreshList();
	}
}
