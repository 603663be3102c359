package com.calvator.milevik.activity;

import android.view.View;

/**
 * Sends the code again once the countdown has run out (the link is off until then).
 */
public class ForgetTwoResendListener implements View.OnClickListener {
	private final ForgetTwoActivity activity;

	public ForgetTwoResendListener(ForgetTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!v.isEnabled()) {
			return;
		}
		v.setEnabled(false);
		activity.resendSmsCode();
	}
}
