package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Submits the rent requirement (ReqType 1). A user not logged in is sent to log in first. The
 * region and the monthly rent are required; the rent asked for is taken as the middle of a range
 * from 0.8 to 1.2 times it. The contact phone, when given, must be a mobile number; else the phone
 * logged in with is used.
 */
public class LeasereqSubmitClickListener implements View.OnClickListener {
	private final LeasereqActivity activity;

	public LeasereqSubmitClickListener(LeasereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isNullOrEmpty(activity.custId)) {
			ToastUtils.showToast(activity, R.string.publish_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", "LeasereqActivity"));
			return;
		}
		if (Utils.isNullOrEmpty(activity.regionCode)) {
			ToastUtils.showToast(activity, R.string.publish_region_empty);
			return;
		}
		activity.price = Utils.amount(activity.priceEdit);
		if (activity.price <= 0) {
			ToastUtils.showToast(activity, R.string.publish_rent_price_empty);
			return;
		}
		String phone = activity.contactEdit.getText().toString().trim();
		if (phone.length() == 0) {
			phone = activity.getSharedPreferences("PatrolerInfo", 0).getString("Name", null);
		} else if (!Utils.isMobile(phone)) {
			ToastUtils.showToast(activity, R.string.publish_phone_wrong);
			return;
		}
		activity.reqBean.setCity(activity.app.getCity());
		activity.reqBean.setToken(activity.token);
		activity.reqBean.setClientId(activity.clientId);
		activity.reqBean.setCustId(Utils.str2long(activity.custId));
		activity.reqBean.setReqType(1);
		activity.reqBean.setRegionCode(activity.regionCode);
		activity.reqBean.setRegionName(activity.regionName);
		activity.reqBean.setBoardId(activity.boardCode != null && activity.boardCode > 0 ? activity.boardCode : null);
		activity.reqBean.setBoardName(activity.boardCode != null && activity.boardCode > 0 ? activity.boardName : null);
		activity.reqBean.setRoomCount(activity.roomNode);
		activity.reqBean.setRoomName(activity.roomName);
		activity.reqBean.setAreaName(activity.areaName);
		if (activity.hasArea) {
			activity.reqBean.setLowArea(activity.areaMin);
			activity.reqBean.setHignArea(activity.areaMax);
		}
		activity.reqBean.setLowPrice(activity.price * 0.8f);
		activity.reqBean.setHignPrice(activity.price * 1.2f);
		activity.reqBean.setPhone(phone);
		activity.reqBean.setPlatform("android_zf");
		LeasereqActivity.sendRequest(activity);
	}
}
