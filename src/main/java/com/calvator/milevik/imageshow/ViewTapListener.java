/*
 * Finishes the activity when the zoom helper reports a single tap. It ignores the tap position and
 * does nothing if the fragment has no activity any more.
 */
package com.calvator.milevik.imageshow;

import android.view.View;

import com.calvator.milevik.photoview.ImageMatrixHelper;

/**
 * A single tap on the zoomable picture closes the pictures.
 */
public class ViewTapListener implements ImageMatrixHelper.OnViewTapListener {
	private final ImageDetailFragment fragment;

	public ViewTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
