/*
 * Checks the login form before handing off to LoginActivity.login. The name is trimmed for the
 * check, so a name of only spaces counts as empty, but the password is checked as typed, so a
 * password of spaces passes.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * Logs in with the name and password typed; both must be given.
 */
public class LoginSubmitClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	public LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isNullOrEmpty(activity.nameEdit.getText().toString().trim())) {
			ToastUtils.showToast(activity, R.string.account_name_empty);
			return;
		}
		if (Utils.isNullOrEmpty(activity.passwordEdit.getText().toString())) {
			ToastUtils.showToast(activity, R.string.account_password_empty);
			return;
		}
		// LoginHandler hides this dialog again, because it hides the loading view on every message
		// it handles.
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在登录...");
		LoginActivity.login(activity);
	}
}
