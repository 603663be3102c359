package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Checks the code typed with the server once it is the 4 digits of the SMS.
 */
public class ForgetTwoNextListener implements View.OnClickListener {
	private final ForgetTwoActivity activity;

	public ForgetTwoNextListener(ForgetTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isCode(activity.codeInput.getText())) {
			ToastUtils.showToast(activity, R.string.account_code_wrong);
			return;
		}
		activity.verifySmsCode();
	}
}
