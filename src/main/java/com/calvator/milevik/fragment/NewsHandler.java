/*
 * Connects CollectorLoadHandler's shared handling of load results to the collected-new-houses
 * fragment. Each override hands the base class one of the fragment's fields or views, and showRows
 * redraws the rows through showLocalNews.
 */
package com.calvator.milevik.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.bean.BaseResultBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows the loaded collected new houses: 0 loaded, 1 no answer, 7 no network, 110 nothing collected.
 */
public class NewsHandler extends CollectorLoadHandler {
	private final CollectorNewFragment fragment;

	public NewsHandler(CollectorNewFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	BaseResultBean result() {
		return fragment.resultBean;
	}

	@Override
	boolean noRows() {
		// A null news list and an empty one both count as no rows.
		return fragment.resultBean.getNews() == null || fragment.resultBean.getNews().isEmpty();
	}

	@Override
	long page() {
		return fragment.pageIndex;
	}

	@Override
	void previousPage() {
		// Moves pageIndex back one step when the base handler asks to undo a page advance.
		fragment.pageIndex--;
	}

	@Override
	PullToRefreshListView list() {
		return fragment.refreshListView;
	}

	@Override
	View emptyLayout() {
		return fragment.emptyView;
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
		fragment.showLocalNews();
	}
}
