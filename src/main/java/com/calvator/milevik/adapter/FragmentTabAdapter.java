/*
 * Adds nothing to ViewPagerFragmentAdapter: each page is the fragment at its position in the given
 * list.
 */
package com.calvator.milevik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 计算器的分页（各贷款方式一页）。
 */
public class FragmentTabAdapter extends ViewPagerFragmentAdapter {

	public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
