package com.calvator.milevik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器：每页是列表里的一个 Fragment。
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * Names each page after its fragment, so a new list of fragments (a screen reloading its pages)
	 * shows the new ones rather than those the fragment manager kept for the positions.
	 */
	@Override
	public long getItemId(int position) {
		return System.identityHashCode(fragments.get(position));
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
