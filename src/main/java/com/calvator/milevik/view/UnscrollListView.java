/*
 * A list that is always measured tall enough for all its rows, so an outer scrolling view does the
 * scrolling.
 */
package com.calvator.milevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的列表：按全部行的高度展开，放在可滚动的页面里使用。
 */
public class UnscrollListView extends ListView {

	public UnscrollListView(Context context) {
		super(context);
	}

	public UnscrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the list take its full content height. Shifting
		// right by 2 keeps the size clear of the two top bits a MeasureSpec uses for its mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
