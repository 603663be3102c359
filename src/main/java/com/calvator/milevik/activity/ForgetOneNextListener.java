/*
 * Checks the trimmed phone field before the first recovery step asks for an SMS code. A wrong
 * number is reported in both the hint text and a toast, and no request is made.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Asks for the recovery code once the phone is a mobile number.
 */
public class ForgetOneNextListener implements View.OnClickListener {
	private final ForgetOneActivity activity;

	public ForgetOneNextListener(ForgetOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isMobile(activity.phoneInput.getText().toString().trim())) {
			activity.hintText.setText(R.string.account_phone_wrong);
			ToastUtils.showToast(activity, R.string.account_phone_wrong);
			return;
		}
		// The code request is reached only with a phone number that passed the check.
		activity.requestSmsCode();
	}
}
