/*
 * Toggles the estate details between the folded height of infoLineCount lines and the full text.
 * It sets the height from the line height and swaps the label text.
 */
package com.calvator.milevik.fragment;

import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.R;

/**
 * "更多" unfolds the estate's details to all their lines, and folds them back.
 */
public class BuildInfoMoreClickListener implements View.OnClickListener {
	private final BuildInfoFragment fragment;
	/**
	 * Starts folded, so the first click expands.
	 */
	private boolean expanded = false;

	public BuildInfoMoreClickListener(BuildInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		TextView info = fragment.infoText;
		// With a line height of 40, 10 lines and infoLineCount 3, the expanded height is 400 and
		// the folded height is 120; max keeps short text from shrinking below the folded height.
		info.setHeight(info.getLineHeight() * (expanded ? Math.max(info.getLineCount(), fragment.infoLineCount)
				: fragment.infoLineCount));
		TextView label = (TextView) fragment.collectView.findViewById(R.id.build_info_more_text);
		// The label is looked up inside collectView, and the text is left alone if the view is not
		// found.
		if (label != null) {
			label.setText(expanded ? R.string.estate_info_less : R.string.estate_info_more);
		}
	}
}
