/*
 * Serves one ImageDetailFragment per address to a ViewPager. Because this is a state adapter,
 * fragments of pages far from the current one can be destroyed and later rebuilt from their
 * position.
 */
package com.calvator.milevik.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvator.milevik.imageshow.ImageDetailFragment;

/**
 * One full-size picture page per address.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
	private final String[] urls;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] urls) {
		super(fm);
		// A null array becomes an empty one, so getCount returns 0 instead of throwing.
		this.urls = urls != null ? urls : new String[0];
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Fragment getItem(int position) {
		return ImageDetailFragment.newInstance(urls[position]);
	}
}
