/*
 * Base for fragment screens, giving subclasses a shared flag named active.
 */
package com.milevik.plugin.message.base;

import android.support.v4.app.FragmentActivity;

/**
 * 插件内带Fragment页面的基类
 */
public class MessageBaseFragmentActivity extends FragmentActivity {
	protected boolean active;
}
