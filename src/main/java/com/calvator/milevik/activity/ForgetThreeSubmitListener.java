/*
 * Checks the typed password with Utils.isPassWord and starts the reset only when it passes.
 * Otherwise a toast asks again and nothing is sent.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Sets the new password once it is 6 to 21 characters.
 */
public class ForgetThreeSubmitListener implements View.OnClickListener {
	private final ForgetThreeActivity activity;

	public ForgetThreeSubmitListener(ForgetThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is not trimmed, so leading or trailing spaces are checked as part of the
		// password.
		if (!Utils.isPassWord(activity.passwordInput.getText().toString())) {
			ToastUtils.showToast(activity, R.string.account_password_wrong);
			return;
		}
		activity.resetPassword();
	}
}
