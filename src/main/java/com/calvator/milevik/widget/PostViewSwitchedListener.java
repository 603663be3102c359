/*
 * Callbacks given the selected position, named for before and after a view switch.
 */
package com.calvator.milevik.widget;

public interface PostViewSwitchedListener {
	public void onPostViewSwitched(int mSelectedPosition);
	public void onBeforeSwitched(int mSelectedPosition);
}
