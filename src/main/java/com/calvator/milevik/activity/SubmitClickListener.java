package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Submits the buy requirement (ReqType 0). A user not logged in is sent to log in first. The
 * region and the price are required; the price asked for is taken as the middle of a range from
 * 0.8 to 1.2 times it. The user's phone is the one logged in with.
 */
public class SubmitClickListener implements View.OnClickListener {
	private final TradereqActivity activity;

	public SubmitClickListener(TradereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isNullOrEmpty(activity.custId)) {
			ToastUtils.showToast(activity, R.string.publish_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", "TradereqActivity"));
			return;
		}
		if (Utils.isNullOrEmpty(activity.regionCode)) {
			ToastUtils.showToast(activity, R.string.publish_region_empty);
			return;
		}
		activity.price = Utils.amount(activity.priceInput);
		if (activity.price <= 0) {
			ToastUtils.showToast(activity, R.string.publish_price_empty);
			return;
		}
		activity.reqBean.setCity(activity.app.getCity());
		activity.reqBean.setToken(activity.token);
		activity.reqBean.setClientId(activity.clientId);
		activity.reqBean.setCustId(Utils.str2long(activity.custId));
		activity.reqBean.setReqType(0);
		activity.reqBean.setRegionCode(activity.regionCode);
		activity.reqBean.setRegionName(activity.regionName);
		activity.reqBean.setBoardId(activity.boardCode != null && activity.boardCode > 0 ? activity.boardCode : null);
		activity.reqBean.setBoardName(activity.boardCode != null && activity.boardCode > 0 ? activity.boardName : null);
		activity.reqBean.setRoomCount(activity.roomNode);
		activity.reqBean.setRoomName(activity.roomName);
		activity.reqBean.setAreaName(activity.areaName);
		if (activity.areaParsed) {
			activity.reqBean.setLowArea(activity.areaMin);
			activity.reqBean.setHignArea(activity.areaMax);
		}
		activity.reqBean.setLowPrice(activity.price * 0.8f);
		activity.reqBean.setHignPrice(activity.price * 1.2f);
		activity.reqBean.setPhone(activity.getSharedPreferences("PatrolerInfo", 0).getString("Name", null));
		activity.reqBean.setPlatform("android_zf");
		activity.submitRequest();
	}
}
