package com.calvator.milevik.fragment;

import android.view.View;

/**
 * What a tap on a page of the image carousel (CycleViewPager) does; it is set on each page.
 */
public interface PageClickListener extends View.OnClickListener {
}
