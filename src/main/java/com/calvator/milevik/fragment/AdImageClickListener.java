package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.ImagePagerActivity;

/**
 * A tap on a carousel picture opens the pictures full size at that one.
 */
public class AdImageClickListener implements PageClickListener {
	private final AdFragment fragment;

	public AdImageClickListener(AdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() == null || fragment.cycleViewPager == null || fragment.imageUrls == null) {
			return;
		}
		int count = fragment.imageUrls.length;
		int index = fragment.cycleViewPager.imageViews.indexOf(v);
		if (index < 0 || count == 0) {
			return;
		}
		// In loop mode the first and last pages are copies of the last and first pictures.
		int position = fragment.cycleViewPager.isLooping() ? (index - 1 + count) % count : index;
		Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
		intent.putExtra("drr", fragment.imageUrls);
		intent.putExtra("position", position);
		fragment.startActivity(intent);
	}
}
