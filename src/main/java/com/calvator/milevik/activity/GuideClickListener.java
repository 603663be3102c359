package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * Ends the guide: records it as shown and opens the main screen.
 */
public class GuideClickListener implements View.OnClickListener {
	private final GuideActivity activity;

	public GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuideActivity.markGuideShown(activity);
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
