/*
 * Checks the registration form and submits it. The checks run in order and the first failure shows
 * its toast and stops. Once all pass, a loading dialog opens and submitRegist runs.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Registers once the phone is a mobile number, the password 6 to 21 characters and the code the
 * 4 digits of the SMS.
 */
public class RegistClickListener implements View.OnClickListener {
	private final RegistActivity activity;

	public RegistClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed before the check; the password below is not.
		if (!Utils.isMobile(activity.phoneInput.getText().toString().trim())) {
			ToastUtils.showToast(activity, R.string.account_phone_wrong);
			return;
		}
		if (!Utils.isPassWord(activity.passwordInput.getText().toString())) {
			ToastUtils.showToast(activity, R.string.account_password_wrong);
			return;
		}
		// The code is read from getText() without toString or trim.
		if (!Utils.isCode(activity.codeInput.getText())) {
			ToastUtils.showToast(activity, R.string.account_code_wrong);
			return;
		}
		// RegistHandler hides this dialog when the answer arrives.
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在注册...");
		RegistActivity.submitRegist(activity);
	}
}
