package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Asks for the registration's SMS code once the phone number is a mobile number.
 */
public class SmsCodeClickListener implements View.OnClickListener {
	private final RegistActivity activity;

	public SmsCodeClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isMobile(activity.phoneInput.getText().toString().trim())) {
			ToastUtils.showToast(activity, R.string.account_phone_wrong);
			return;
		}
		v.setEnabled(false);
		RegistActivity.requestSmsCode(activity);
	}
}
