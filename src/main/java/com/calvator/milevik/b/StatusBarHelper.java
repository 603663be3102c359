/*
 * Keeps at most one top and one bottom bar view, each added to the decor view the first time it is
 * enabled. Each bar sizes itself from the window insets whenever they are applied, and
 * setTintResource colours only the bars that already exist, so the enable calls must come before
 * tinting.
 */
package com.calvator.milevik.b;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下的着色：在窗口顶部（和底部）铺一条色块，高度是窗口实际留给系统栏的高度；
 * 导航栏只在窗口底部也透明时着色。
 */
public class StatusBarHelper {

	private Activity activity;
	private View statusBarView;
	private View navigationBarView;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void enableStatusBarTint() {
		// Repeat calls do nothing, so the bar is added once.
		if (statusBarView == null) {
			statusBarView = addBar(Gravity.TOP);
		}
	}

	public void enableNavigationBarTint() {
		int flags = activity.getWindow().getAttributes().flags;
		// The flag is read at call time: set translucent navigation on the window first, or no
		// bottom bar is ever added by this call.
		if (navigationBarView == null && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
			navigationBarView = addBar(Gravity.BOTTOM);
		}
	}

	/**
	 * 0 表示不着色（透明）。
	 */
	public void setTintResource(int res) {
		// A bar enabled after this call keeps its default, empty background until the next call.
		int color = res == 0 ? Color.TRANSPARENT : activity.getResources().getColor(res);
		if (statusBarView != null) {
			statusBarView.setBackgroundColor(color);
		}
		if (navigationBarView != null) {
			navigationBarView.setBackgroundColor(color);
		}
	}

	private View addBar(final int gravity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View bar = new View(activity);
		// Height starts at 0 and is set when the insets arrive, so the bar is invisible until
		// then.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		params.gravity = gravity;
		bar.setLayoutParams(params);
		ViewCompat.setOnApplyWindowInsetsListener(bar, new OnApplyWindowInsetsListener() {
			@Override
			public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
				// E.g. a top inset of 72 px makes the top bar 72 px tall; the bottom bar takes the
				// bottom inset the same way.
				v.getLayoutParams().height = gravity == Gravity.TOP ? insets.getSystemWindowInsetTop()
						: insets.getSystemWindowInsetBottom();
				v.requestLayout();
				// The insets are passed on unchanged so the rest of the view tree still receives
				// them.
				return insets;
			}
		});
		// Added as the decor's last child, so it draws over the content beneath it.
		decor.addView(bar);
		return bar;
	}
}
