package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.collector.HouseCollectorModel;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After removing the house from the collection on the server: it leaves the local cache, or the
 * box is checked again; 7 means no network.
 */
public class CollectHandler extends Handler {
	private final HouseInfoFragment fragment;

	public CollectHandler(HouseInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 0 && "0".equals(fragment.removeResult.getErrorCode())) {
			fragment.collectDao.deleteCollector(fragment.houseId);
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_uncollect_ok));
			return;
		}
		revert(fragment, true);
		ToastUtils.showToast(fragment.getActivity(),
				fragment.getString(msg.what == 7 ? R.string.detail_no_network : R.string.detail_uncollect_failed));
	}

	/**
	 * Puts the box back without going through its listener.
	 */
	static void revert(HouseInfoFragment fragment, boolean checked) {
		fragment.collectBox.setOnCheckedChangeListener(null);
		fragment.collectBox.setChecked(checked);
		fragment.collectBox.setOnCheckedChangeListener(new CollectCheckListener(fragment));
	}

	/**
	 * The id of the house shown.
	 */
	static Long shownId(HouseInfoFragment fragment) {
		switch (fragment.type) {
		case 1:
			return fragment.tradeDetail.getId();
		case 2:
			return fragment.leaseDetail.getId();
		default:
			return fragment.newDetail.getId();
		}
	}

	/**
	 * The collector row of the house shown (filled by prepareCollector), with its record id.
	 */
	static HouseCollectorModel collected(HouseInfoFragment fragment, Long newId) {
		switch (fragment.type) {
		case 1:
			fragment.tradeCollector.getTradeInfo().setNewId(newId);
			return fragment.tradeCollector.getTradeInfo();
		case 2:
			fragment.leaseCollector.getLeaseInfo().setNewId(newId);
			return fragment.leaseCollector.getLeaseInfo();
		default:
			fragment.newCollector.getNewInfo().setNewId(newId);
			return fragment.newCollector.getNewInfo();
		}
	}
}
