/*
 * Adapts the collector trade fragment to the shared load handler. Each override hands the base
 * class one piece of the fragment's state, such as the result, page index, list, empty view or
 * retry button, or one action on it. This lets the base class's message handling run against this
 * screen's fields.
 */
package com.calvator.milevik.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.bean.BaseResultBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Shows the loaded collected trades: 0 loaded, 1 no answer, 7 no network, 110 nothing collected.
 */
public class TradeHandler2 extends CollectorLoadHandler {
	private final CollectorTradeFragment fragment;

	public TradeHandler2(CollectorTradeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	BaseResultBean result() {
		return fragment.resultBean;
	}

	@Override
	boolean noRows() {
		// A null trade list counts the same as an empty one, so an answer without the field is
		// treated as having no rows.
		return fragment.resultBean.getTrades() == null || fragment.resultBean.getTrades().isEmpty();
	}

	@Override
	long page() {
		return fragment.pageIndex;
	}

	@Override
	void previousPage() {
		// Lowers the fragment's own page index, the same field the refresh listener raises before
		// each fetch.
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
		fragment.showLocalTrades();
	}
}
