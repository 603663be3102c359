/*
 * Checks the typed feedback and fills the activity's shared feedback bean with the text and the
 * stored customer id. It then shows a loading dialog and starts the submission. FeedbackHandler
 * closes the dialog with showLoading(false, ...).
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Sends the feedback typed, with the logged-in user's id where there is one.
 */
public class FeedbackSubmitListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	public FeedbackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentInput.getText().toString().trim();
		// Trimming first means text made only of spaces counts as empty and is refused with a
		// toast.
		if (content.length() == 0) {
			ToastUtils.showToast(activity, R.string.account_feedback_empty);
			return;
		}
		activity.feedback.setContent(content);
		String custId = activity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE)
				.getString("CustId", "");
		// The id is stored as text in the PatrolerInfo preferences; the empty default or any
		// non-numeric value becomes 0.
		try {
			activity.feedback.setCustId(Long.parseLong(custId));
		} catch (NumberFormatException e) {
			activity.feedback.setCustId(0L);
		}
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在提交...");
		activity.submitFeedback();
	}
}
