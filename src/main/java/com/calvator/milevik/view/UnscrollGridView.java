/*
 * A grid that is always measured tall enough for all its rows, so an outer scrolling view does the
 * scrolling.
 */
package com.calvator.milevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：按全部行的高度展开，放在可滚动的页面里使用。
 */
public class UnscrollGridView extends GridView {

	public UnscrollGridView(Context context) {
		super(context);
	}

	public UnscrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the grid take its full content height. Shifting
		// right by 2 keeps the size clear of the two top bits a MeasureSpec uses for its mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
