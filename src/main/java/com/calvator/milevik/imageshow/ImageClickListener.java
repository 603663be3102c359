/*
 * Finishes the hosting activity on a tap, skipping it when the fragment is detached and
 * getActivity() returns null.
 */
package com.calvator.milevik.imageshow;

import android.view.View;

/**
 * A tap on the picture closes the pictures.
 */
public class ImageClickListener implements View.OnClickListener {
	private final ImageDetailFragment fragment;

	public ImageClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
