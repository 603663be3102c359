package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Shows the loaded collected trades: 0 loaded, 1 no answer, 7 no network, 110 nothing collected.
 */
public class TradeHandler2 extends Handler {
	private final CollectorTradeFragment fragment;

	public TradeHandler2(CollectorTradeFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		fragment.refreshListView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			if ("0".equals(fragment.resultBean.getErrorCode())) {
				if (fragment.pageIndex > 1 && (fragment.resultBean.getTrades() == null
						|| fragment.resultBean.getTrades().isEmpty())) {
					fragment.pageIndex--;
					ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_more));
					return;
				}
				fragment.emptyView.setVisibility(View.GONE);
				fragment.refreshListView.setVisibility(View.VISIBLE);
				fragment.showLocalTrades();
			} else {
				showEmpty(fragment.resultBean.getMsg() != null ? fragment.resultBean.getMsg()
						: fragment.getString(R.string.detail_load_failed), true);
			}
			break;
		case 7:
			showEmpty(fragment.getString(R.string.detail_no_network), true);
			break;
		case 110:
			showEmpty(fragment.getString(R.string.detail_collector_empty), false);
			break;
		default:
			showEmpty(fragment.getString(R.string.detail_load_failed), true);
			break;
		}
	}

	private void showEmpty(String text, boolean retry) {
		if (fragment.pageIndex > 1) {
			fragment.pageIndex--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		fragment.refreshListView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
		fragment.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
