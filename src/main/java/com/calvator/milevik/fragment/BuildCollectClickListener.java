package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The collect box: ticked it keeps the estate on the server, cleared it removes it. Without a
 * logged-in user the box stays as it was and the login screen opens.
 */
public class BuildCollectClickListener implements View.OnClickListener {
	private final BuildInfoFragment fragment;

	public BuildCollectClickListener(BuildInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean collect = fragment.collectCheckBox.isChecked();
		fragment.custId = fragment.getActivity().getSharedPreferences("PatrolerInfo", 0).getString("CustId", null);
		if (Utils.isNullOrEmpty(fragment.custId)) {
			fragment.collectCheckBox.setChecked(!collect);
			ToastUtils.showToast(fragment.getActivity(), R.string.estate_login_first);
			fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
			return;
		}
		fragment.collectCheckBox.setEnabled(false);
		if (collect) {
			BuildInfoFragment.prepareCollectorRequest(fragment);
			if (fragment.parseFailed) {
				fragment.parseFailed = false;
				fragment.collectCheckBox.setEnabled(true);
				fragment.collectCheckBox.setChecked(false);
				ToastUtils.showToast(fragment.getActivity(), R.string.estate_collect_failed);
				return;
			}
			BuildInfoFragment.addCollector(fragment);
		} else {
			BuildInfoFragment.removeCollector(fragment);
		}
	}
}
