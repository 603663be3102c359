/*
 * Main-thread answer to the detail screen's add-collector calls. The result field read depends on
 * the fragment's type (1 trade, 2 lease, otherwise new house), the same choice
 * CollectHandler.collected makes for the row. A success stores the row with the server's NewId.
 * Every other case unchecks the box through revert, so the check listener does not fire.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.collector.AddCollectorResult;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After collecting on the server: the house is kept in the local cache with its record id (NewId),
 * or the box is unchecked again; 7 means no network.
 */
public class DetailHandler extends Handler {
	private final HouseInfoFragment fragment;

	public DetailHandler(HouseInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		AddCollectorResult result = fragment.type == 1 ? fragment.addTradeResult
				: fragment.type == 2 ? fragment.addLeaseResult : fragment.addNewResult;
		if (msg.what == 0 && "0".equals(result.getErrorCode())) {
			fragment.collectDao.insertCollector(CollectHandler.collected(fragment, result.getNewId()), fragment.type);
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_collect_ok));
			return;
		}
		CollectHandler.revert(fragment, false);
		if (msg.what == 7) {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_network));
		} else {
			// The server's message is shown only when an answer came back (0) carrying one. A
			// missing answer (1) gets the generic failure text.
			ToastUtils.showToast(fragment.getActivity(), msg.what == 0 && result.getMsg() != null ? result.getMsg()
					: fragment.getString(R.string.detail_collect_failed));
		}
	}
}
