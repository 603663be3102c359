/*
 * Splash screen that loads the city list in the background and then opens the home screen, or
 * falls back to offline handling when loading fails. An Intent carrying the EXIT flag makes it
 * finish at once without showing anything. Otherwise it goes full-screen, starts the Getui push
 * SDK, launches the city request and adjusts the VM heap settings.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.calvator.milevik.R;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.request.GetPanelCityRequest;
import com.calvator.milevik.response.GetPanelCityResponse;

import dalvik.system.VMRuntime;

import java.util.List;

public class LogoActivity extends BaseActivity {

	private static final int CWJ_HEAP_SIZE = 16 * 1024 * 1024;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	/**
	 * Value of the "flag" extra that tells this activity to close immediately instead of acting as
	 * a splash screen.
	 */
	public static final int EXIT = 5876867;

	/**
	 * Created during field initialisation on the main thread, so messages sent from onPostExecute
	 * are handled on that thread; what 0 opens home, what 1 runs offline handling.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 跳转
				Intent intent = new Intent(LogoActivity.this,
						HomeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				finish();
				break;
			case 1:// 离线处理
				offLineHandle();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must still run before finish, as Android requires for every onCreate.
		if (getIntent().getIntExtra("flag", 0) == EXIT) {
			super.onCreate(savedInstanceState);
			finish();
			return;
		}

		// Window features have to be requested before content is set, hence before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 撤销标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示

		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);

		PushManager.getInstance().initialize(
				getApplicationContext());

		loadCity();

		// 设置目标堆利用率和最小堆大小
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);

	}

	private void loadCity() {
		new AsyncTask<Void, Void, List<PanelCity>>() {

			@Override
			protected List<PanelCity> doInBackground(Void... params) {
				GetPanelCityRequest request = new GetPanelCityRequest();
				List<PanelCity> cities = null;
				try {
					// Any exception here, such as a network failure, is printed and leaves cities
					// null, which later routes to offline handling.
					GetPanelCityResponse response = mApplication.client
							.doGet(request);
					cities = response.getCities();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return cities;
			}

			@Override
			protected void onPostExecute(List<PanelCity> result) {
				super.onPostExecute(result);
				// A non-null list, even an empty one, counts as success: it is stored on the
				// application and the home screen opens.
				if (result != null) {
					mApplication.setCities(result);
					mHandler.obtainMessage(0).sendToTarget();
				} else {
					mHandler.obtainMessage(1).sendToTarget();
				}
			}
		}.execute();
	}
}
