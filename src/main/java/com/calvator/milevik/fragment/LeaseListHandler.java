/*
 * Main-thread display of the broker's lease pages from LeaseListTask, which sets leaseListResult
 * before every post. The fragment's loading flag picks the path. When it is false, the answer
 * becomes the whole list through showLeases. When it is true, the page is added with appendLeases.
 * A failed added page steps pageIndex back.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the broker's leases: the first page builds the list, the next ones are appended; 1 no
 * answer, 7 no network.
 */
public class LeaseListHandler extends Handler {
	private final BrokerLeaseFragment fragment;

	public LeaseListHandler(BrokerLeaseFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == 0 && "0".equals(fragment.leaseListResult.getErrorCode())) {
			if (!fragment.loading) {
				// A null list from the server becomes an empty one, so showLeases always gets a
				// list.
				fragment.leases = fragment.leaseListResult.getList() != null ? fragment.leaseListResult.getList()
						: new ArrayList<Lease>();
				fragment.showLeases();
			} else {
				if (fragment.leaseListResult.getList() == null || fragment.leaseListResult.getList().isEmpty()) {
					// An empty added page steps pageIndex back so the footer asks for the same
					// page next time. appendLeases still runs afterwards.
					fragment.pageIndex--;
				}
				fragment.appendLeases();
				fragment.adapter.notifyDataSetChanged();
			}
			return;
		}
		if (fragment.loading) {
			fragment.pageIndex--;
		}
		ToastUtils.showToast(fragment.getActivity(),
				fragment.getString(msg.what == 7 ? R.string.detail_no_network : R.string.detail_load_failed));
	}
}
