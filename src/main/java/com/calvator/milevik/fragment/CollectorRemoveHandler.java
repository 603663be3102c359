package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After a removal on the server: the row leaves the list and the local cache ("删除成功"), or
 * stays ("删除失败，请重试"); 7 means no network. Each tab's handler names the fields of its fragment.
 */
abstract class CollectorRemoveHandler extends Handler {
	private final Fragment fragment;

	CollectorRemoveHandler(Fragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	abstract RemoveResult removeResult();

	/** Drops the selected row from the local cache and the list; whether the list is empty then. */
	abstract boolean removeSelected();

	/** The tab's load handler, told 110 when nothing is left. */
	abstract Handler loadHandler();

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 7) {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_network));
			return;
		}
		if (msg.what == 0 && "0".equals(removeResult().getErrorCode())) {
			boolean empty = removeSelected();
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_ok));
			if (empty) {
				loadHandler().sendEmptyMessage(110);
			}
		} else {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_failed));
		}
	}
}
