package com.milevik.plugin.message.base;

import android.app.Activity;

/**
 * 插件内普通页面的基类
 */
public class MessageBaseActivity extends Activity {

}
