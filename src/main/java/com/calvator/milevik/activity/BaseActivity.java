/*
 * Base for the older screens. It keeps the application object from onCreate, shows or hides a
 * loading dialog through the base package helper, reports a lost network, and sizes pictures to
 * the screen width.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;

/**
 * 旧版页面的基类：提供应用对象、加载框、离线提示
 */
public class BaseActivity extends Activity {

	/**
	 * Set in onCreate, so it is null before then.
	 */
	public BaseApplication mApplication;

	/**
	 * 在c之上启动页面；不保留时关闭c，extras留在c的Intent中
	 */
	public static void startThisOn(BaseActivity c, Bundle extras, boolean isInclude) {
		// The extras are merged into c's own Intent.
		if (extras != null) {
			c.getIntent().putExtras(extras);
		}
		if (!isInclude) {
			c.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (BaseApplication) getApplication();
	}

	public void showloading(boolean show) {
		com.calvator.milevik.base.BaseActivity.showLoading(show, this, R.layout.loading_dialog, "正在努力加载中...");
	}

	/**
	 * 网络不可用时的处理
	 */
	public void offLineHandle() {
		// The loading dialog is hidden first so it does not stay up behind the failure toast.
		showloading(false);
		Toast.makeText(getApplicationContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_LONG).show();
	}

	/**
	 * 图片按屏幕宽度显示时的高度
	 */
	public int getViewHeight(Drawable drawable) {
		// A missing picture, or one with no positive width, gives 0; this check also prevents a
		// division by zero.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
			return 0;
		}
		int width = getResources().getDisplayMetrics().widthPixels;
		// The height scales with the screen width. A 400x300 picture on a 1080-pixel-wide screen
		// gives 1080*300/400 = 810, and multiplying before dividing keeps integer rounding to the
		// last step.
		return width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
	}

}
