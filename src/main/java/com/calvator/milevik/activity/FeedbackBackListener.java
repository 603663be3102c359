package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button leaves the feedback.
 */
public class FeedbackBackListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	public FeedbackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
