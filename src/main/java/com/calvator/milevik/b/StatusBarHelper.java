package com.calvator.milevik.b;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下的着色：在窗口顶部（和底部）铺一条与系统栏等高的色块。
 */
public class StatusBarHelper {

	private Activity activity;
	private View statusBarView;
	private View navigationBarView;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void enableStatusBarTint() {
		if (statusBarView == null) {
			statusBarView = addBar(systemBarHeight("status_bar_height"), Gravity.TOP);
		}
	}

	public void enableNavigationBarTint() {
		if (navigationBarView == null) {
			int height = systemBarHeight("navigation_bar_height");
			if (height > 0) {
				navigationBarView = addBar(height, Gravity.BOTTOM);
			}
		}
	}

	/**
	 * 0 表示不着色（透明）。
	 */
	public void setTintResource(int res) {
		int color = res == 0 ? Color.TRANSPARENT : activity.getResources().getColor(res);
		if (statusBarView != null) {
			statusBarView.setBackgroundColor(color);
		}
		if (navigationBarView != null) {
			navigationBarView.setBackgroundColor(color);
		}
	}

	private View addBar(int height, int gravity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View bar = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.gravity = gravity;
		bar.setLayoutParams(params);
		decor.addView(bar);
		return bar;
	}

	private int systemBarHeight(String name) {
		Resources res = activity.getResources();
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
