/*
 * Dot indicator without a title that builds one dot per array entry and highlights the current one
 * after each page switch. initView clears the group first, and the other callbacks do nothing.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvator.milevik.R;

public class GuideListenerNoTitle implements PostViewSwitchedListener,
		FlowIndicator {
	Context context;
	private String[] data;

	private ViewGroup group;

	public GuideListenerNoTitle(Context context, ViewGroup v, String[] l) {
		this.context = context;
		this.group = v;
		this.data = l;
	}

	public void initView() {

		// Clearing first keeps repeated calls from adding more dots.
		group.removeAllViews();

		for (int i = 0; i < data.length; i++) {
			ImageView v = new ImageView(context);
			v.setPadding(10, 0, 10, 0);
			v.setImageResource(R.drawable.focus_circle_black);
			group.addView(v);
		}
	}

	@Override
	public void onSwitched(View view, int position) {

	}

	@Override
	public void setViewFlow(ViewFlow view) {

	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {

	}

	@Override
	public void onBeforeSwitched(int direction) {

	}

	@Override
	public void onPostViewSwitched(int direction) {

		// Wraps by the array length: 5 with 3 entries highlights dot 2. An empty array makes the
		// modulo throw ArithmeticException.
		int s = direction % data.length;
		ImageView img = null;
		int c = group.getChildCount();
		// Every child is cast to ImageView, so the group must hold only the dots.
		for (int i = 0; i < c; i++) {
			img = (ImageView) group.getChildAt(i);
			if (i == s) {
				img.setImageResource(R.drawable.focus_circle_white);
			} else {
				img.setImageResource(R.drawable.focus_circle_black);
			}
		}
	}

}
