/*
 * Page indicator that adds one dot per title and, before each page switch, highlights the dot for
 * the coming page and shows its title. initView must run first, because onBeforeSwitched reads the
 * dots from the group. The other ViewFlow callbacks do nothing.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.milevik.R;

import java.util.List;

/**
 * 
 * 翻页圆点指示器 同时显示当前页标题
 *
 */
public class GuideListener implements PostViewSwitchedListener,
		FlowIndicator {
	Context context;
	private List<String> data;

	private TextView title;
	private ViewGroup group;

	public GuideListener(Context context, ViewGroup v, TextView t,
			List<String> l) {
		this.context = context;
		this.group = v;
		this.title = t;
		this.data = l;

	}

	public void initView() {

		// The title is made visible before the dots are added.
		title.setVisibility(View.VISIBLE);

		for (int i = 0; i < data.size(); i++) {
			ImageView v = new ImageView(context);
			v.setPadding(10, 0, 10, 0);
			v.setImageResource(R.drawable.focus_circle_black);
			group.addView(v);
		}
	}

	@Override
	public void onBeforeSwitched(int direction) {
		// The value wraps by the number of titles: 7 with 5 titles selects dot 2 and title 2. An
		// empty list makes the modulo throw ArithmeticException.
		int s = direction % data.size();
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
		title.setText(data.get(s));

	}

	@Override
	public void onPostViewSwitched(int direction) {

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

}
