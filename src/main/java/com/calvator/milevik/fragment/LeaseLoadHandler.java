package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Shows the loaded collected leases: 0 loaded, 1 no answer, 7 no network, 110 nothing collected.
 */
public class LeaseLoadHandler extends Handler {
	private final CollectorLeaseFragment fragment;

	public LeaseLoadHandler(CollectorLeaseFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		fragment.listView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			if ("0".equals(fragment.result.getErrorCode())) {
				if (fragment.page > 1 && (fragment.result.getLeases() == null
						|| fragment.result.getLeases().isEmpty())) {
					fragment.page--;
					ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_more));
					return;
				}
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.refreshList();
			} else {
				showEmpty(fragment.result.getMsg() != null ? fragment.result.getMsg()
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
		if (fragment.page > 1) {
			fragment.page--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		fragment.listView.setVisibility(View.GONE);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
		fragment.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
