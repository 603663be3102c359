package com.calvator.milevik.fragment;

import android.view.View;

/**
 * Once the estate's details are laid out: when they fit in the folded lines the "更多" row is
 * hidden.
 */
public class BuildInfoLinesRunnable implements Runnable {
	private final BuildInfoFragment fragment;

	public BuildInfoLinesRunnable(BuildInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.infoText.getLineCount() <= fragment.infoLineCount) {
			fragment.collectView.setVisibility(View.GONE);
		}
	}
}
