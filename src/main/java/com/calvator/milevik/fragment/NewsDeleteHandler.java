package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After a removal on the server: the row leaves the list and the local cache ("删除成功"), or
 * stays ("删除失败，请重试"); 7 means no network.
 */
public class NewsDeleteHandler extends Handler {
	private final CollectorNewFragment fragment;

	public NewsDeleteHandler(CollectorNewFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 7) {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_network));
			return;
		}
		if (msg.what == 0 && "0".equals(fragment.removeResult.getErrorCode())) {
			fragment.collectorDb.deleteCollector(fragment.news.get(fragment.selectedPosition).getId());
			fragment.adapter.removeItem(fragment.selectedPosition);
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_ok));
			if (fragment.news.isEmpty()) {
				fragment.messageHandler.sendEmptyMessage(110);
			}
		} else {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_failed));
		}
	}
}
