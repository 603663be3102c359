/*
 * Adds nothing to ViewPagerFragmentAdapter; it only passes the fragment manager and the page
 * fragments up.
 */
package com.calvator.milevik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 经纪人页的二手房/租房两页。
 */
public class BrokerPagerAdapter extends ViewPagerFragmentAdapter {

	public BrokerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
