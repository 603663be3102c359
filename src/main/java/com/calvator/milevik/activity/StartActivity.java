/*
 * Runs the launch screen. onCreate exits at once if AppUtils reports the app as blocked. Otherwise
 * it stores itself in a static instance, builds an "imei"-prefixed device id, shows the loading
 * background and initializes the push SDK. It then posts delayedStart to the handler after 200 ms.
 * startRequest runs a StartTask when the network is available, and otherwise posts message 7 to
 * the handler after 300 ms.
 */
package com.calvator.milevik.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.igexin.sdk.PushManager;
import com.milevik.plugin.message.utils.AppUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.TokenResult;
import com.calvator.milevik.utils.Utils;

import java.util.HashMap;

public class StartActivity extends BaseActivity{
	
	private RelativeLayout root;
	
	private ImageView background;
	
	private Bitmap bitmap = null;
	
	Handler handler;
	Context context;
	
	SharedPreferences prefs;
	
	TokenResult tokenResult;
	
	String imei;
	
	HashMap<String,String> params=new HashMap<String,String>();
	/**
	 * Assigned in onCreate, so other classes can reach the current launch screen through this
	 * static field.
	 */
	public static StartActivity instance;
	int counter = 0;

	/**
	 * 发起启动请求，无网络时通知handler
	 */
	static void startRequest(StartActivity activity) {
		if (Utils.isNetworkAvailable(activity.context)) {
			new StartTask(activity).execute(new Void[0]);
		} else {
			activity.handler.sendEmptyMessageDelayed(7, 300L);
		}
	}

	@SuppressLint("WorldReadableFiles")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (AppUtils.isBlocked(this)) {
			finish();
			// Returning here skips all setup, so a blocked launch never gets a handler, views or
			// push initialization.
			return;
		}
		
		instance = this;
		
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);  
		// The device id is prefixed with "imei"; a null id yields the text "imeinull".
		imei = "imei"+tm.getDeviceId();//获取IMEI  

		setContentView(R.layout.start_activity);
		
		context = this;
		
		prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
		
		handler = new StartHandler(StartActivity.this);
		
		root = (RelativeLayout) findViewById(R.id.root);
		background = (ImageView)findViewById(R.id.background);
		
		root.setBackgroundColor(context.getResources().getColor(R.color.gray_e));
		Utils.showmap("assets/loading_bg.jpg", background,context);
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		// The 200 ms delay lets the background draw before delayedStart runs.
		handler.postDelayed(delayedStart,200);
		
	}
	/**
	 * The field initializer runs when the activity is constructed, before onCreate, so the
	 * runnable is ready when onCreate posts it.
	 */
	Runnable delayedStart = new StartDelayRunnable(StartActivity.this);
	@Override
	public void onResume() {
		//重置活动状态
		active=false;
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
}
