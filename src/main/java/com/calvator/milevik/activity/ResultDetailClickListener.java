package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 等额本金: the first month's payment opens the month-by-month list, from the same values.
 */
public class ResultDetailClickListener implements View.OnClickListener {
	private final SingleResultActivity activity;

	public ResultDetailClickListener(SingleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AvPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("values", activity.result);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
