/*
 * Builds the account page, which shows either a login button or the stored user name with a logout
 * row, and opens other screens from a set of clickable rows. The login test (both "CustId" and
 * "Name" in the "PatrolerInfo" prefs non-empty) runs in onCreate and again in loginReceiver, which
 * is registered in onCreate and unregistered in onDestroy. Logout shows a loading indicator, sends
 * a LogoutBean from an AsyncTask and, on error code "0", clears the login keys and the
 * "chat_message" prefs. With no network, handler message 7 hides the indicator instead.
 * app.updateChecked and app.updateResponse, shared through the application object, decide the
 * update badge and whether the update row opens UpdateActivity.
 */
package com.calvator.milevik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.LogoutBean;
import com.calvator.milevik.utils.ApiUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.umeng.update.UmengUpdateAgent;

public class MineActivity extends MessageBaseActivity implements View.OnClickListener {
    private RelativeLayout collectorLayout;
    private RelativeLayout pushHouseLayout;
    private RelativeLayout extraLayout;

    private RelativeLayout calculatorLayout;
    private RelativeLayout sfjsLayout;
    private RelativeLayout agencyFeeLayout;
    private RelativeLayout guJiaLayout;


    private RelativeLayout feedBackLayout;
    private RelativeLayout aboutUsLayout ;
    private RelativeLayout updateLayout ;

    private TextView updateBadge;
    private TextView versionText;

	private Button logoutButton;
	
	RelativeLayout logoutLayout;
	/**
	 * Holds this activity; used to build intents, to show toasts from the handler and to check the
	 * network.
	 */
	Context context;
	BaseApplication app;
	Button loginButton;
	SharedPreferences prefs;
	/**
	 * userName and custId are cached from prefs; the page counts as logged in only when both are
	 * non-empty.
	 */
	String userName;
	String custId;
	private String token;
	/**
	 * Created with the no-argument Handler constructor in onCreate, so it is bound to the main
	 * thread and handleMessage may touch views.
	 */
	Handler handler;
    /**
     * One bean reused for every logout click: city and token are set each time, but cid only when
     * the store has one, so an earlier cid stays in the bean if the store is empty now.
     */
    LogoutBean logoutBean = new LogoutBean();
    /**
     * Overwritten by each logout's background step; the UI reads the result passed to
     * onPostExecute, not this field.
     */
    BaseResultBean resultBean = new BaseResultBean();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		context = this;
		app = (BaseApplication)getApplication();
		prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        // The token is read here and again when logout runs, so a token written to prefs later
        // is the one logout sends.
        token = prefs.getString("Token", "");

		// Any broadcast with this action re-runs the login test in loginReceiver; the matching
		// unregisterReceiver is in onDestroy.
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.example.milevik.activity.login");
		registerReceiver(loginReceiver, loginFilter);

        handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
                case 7:
                    // no network: drop the loading indicator again
                    BaseActivity.showLoading(false, null, 0, null);
                    ToastUtils.showToast(context, getString(R.string.login_first_please));
                    break;
				default:
					break;
				}
			}

		};
		collectorLayout = (RelativeLayout)findViewById(R.id.layout_collector);
		collectorLayout.setOnClickListener(this);
		pushHouseLayout = (RelativeLayout)findViewById(R.id.layout_publish);
		pushHouseLayout.setOnClickListener(this);
		extraLayout = (RelativeLayout)findViewById(R.id.layout_extra);
		extraLayout.setOnClickListener(this);

        calculatorLayout = (RelativeLayout)findViewById(R.id.calculator_layout);
        calculatorLayout.setOnClickListener(this);
        sfjsLayout = (RelativeLayout)findViewById(R.id.sfjs_layout);
        sfjsLayout.setOnClickListener(this);
        agencyFeeLayout = (RelativeLayout)findViewById(R.id.agency_layout);
        agencyFeeLayout.setOnClickListener(this);
        guJiaLayout = (RelativeLayout)findViewById(R.id.gujia_layout);
        guJiaLayout.setOnClickListener(this);



        feedBackLayout = (RelativeLayout)findViewById(R.id.feedback_layout);
        feedBackLayout.setOnClickListener(this);

        aboutUsLayout = (RelativeLayout)findViewById(R.id.about_layout);
        aboutUsLayout.setOnClickListener(this);
        updateLayout = (RelativeLayout)findViewById(R.id.update_layout);
        updateLayout.setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.version_text);

        updateBadge = (TextView) findViewById(R.id.update_badge_text);

		loginButton = (Button)findViewById(R.id.loginbtn);
		loginButton.setOnClickListener(this);
		logoutButton = (Button)findViewById(R.id.logout);
		logoutButton.setOnClickListener(this);
		logoutLayout = (RelativeLayout)findViewById(R.id.layout_logout);
		userName = prefs.getString("Name", "");
		custId = prefs.getString("CustId", "");

		// Example: CustId "123" with an empty Name fails the test, so the login button stays
		// enabled and the logout row is hidden.
		if(!Utils.isNullOrEmpty(custId)&&!Utils.isNullOrEmpty(userName)){
			loginButton.setText(userName);
			loginButton.setEnabled(false);
			logoutLayout.setVisibility(View.VISIBLE);
		}else{
			loginButton.setText("登录/注册");
			loginButton.setEnabled(true);
			logoutLayout.setVisibility(View.GONE);
		}
        // Each opening asks until a check has answered; MineUpdateListener keeps the answer in app.
        if(!app.updateChecked)
        {
            UmengUpdateAgent.setUpdateListener(new MineUpdateListener(this));
            UmengUpdateAgent.update(this);
        }
        // The badge shows only when a check has answered and left a non-null response; a check
        // that is still running leaves it hidden on this opening.
        if(!app.updateChecked || app.updateResponse == null)
        {
            updateBadge.setVisibility(View.GONE);
        } else {
            updateBadge.setVisibility(View.VISIBLE);
        }

        versionText.setText(getVersionName());

	}

    /**
     * Returns "v" plus the package's versionName, for example "v1.2" for versionName "1.2"; if the
     * package lookup throws, it returns "v0.0".
     */
    private String getVersionName()
    {
        String versionName = "v0.0";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = "v" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

	
	@Override
	public void onClick(View v) {
		// Each case builds an intent for one row or button; only the update row can return early,
		// and the logout case has no intent.
		Intent intent;
        switch (v.getId()) {
			case R.id.layout_collector:
				intent = new Intent(context, MyCollectorActivity.class);
                ToastUtils.cancelToast();
				startActivityForResult(intent, 0);
				break;
			case R.id.layout_publish:
				intent = new Intent(context, MyPushHouseActivity.class);
                ToastUtils.cancelToast();
				startActivity(intent);
				break;
			case R.id.loginbtn:
				intent = new Intent(context, LoginActivity.class);
                ToastUtils.cancelToast();
				startActivityForResult(intent, 0);
				break;

            case R.id.calculator_layout:
                intent = new Intent(context, CalculatorActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case R.id.sfjs_layout:
                intent = new Intent(context, SfjsActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case R.id.agency_layout:
                intent = new Intent(context, AgencyfeeActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case R.id.gujia_layout:
                intent = new Intent(context, GuJiaActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;

            case R.id.feedback_layout:
                intent = new Intent(context, FeedBackActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case R.id.about_layout:
                intent = new Intent(context, AboutUsActivity.class);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case R.id.update_layout:
                // With no answered check or no response there is nothing to install, so the user
                // gets the update_checked toast and no screen opens.
                if(!app.updateChecked || app.updateResponse == null)
                {
                    ToastUtils.showToast(this, R.string.update_checked);
                    return;
                }
                // Stops the launch when the activity is already finishing.
                if(context == null || MineActivity.this.isFinishing())
                {
                    return;
                }
                intent = new Intent(context, UpdateActivity.class);
                // Tells UpdateActivity which screen opened it.
                intent.putExtra("from", "MineActivity");
                ToastUtils.cancelToast();
                startActivity(intent);
                break;

			case R.id.logout:

                // The indicator is shown before any work; each later path hides it: success,
                // failure or null result in onPostExecute, or message 7 when there is no network.
                BaseActivity.showLoading(true,context, R.layout.loading_frame, "正在努力加载中...");
                logoutBean.setCity(app.getCity());
                token = prefs.getString("Token", "");
                logoutBean.setToken(token);
                
                // A client id stored under "chat_message" is added to the request only when it is
                // non-empty.
                SharedPreferences chatUtilsPrefs = getSharedPreferences("chat_message", MODE_PRIVATE);
                String cId = chatUtilsPrefs.getString("client_id", "");
                if(!StringUtils.isEmpty(cId)) {
                    logoutBean.setCid(cId);
                }
                if (Utils.isNetworkAvailable(context)) {
                    // doInBackground runs the logout call off the main thread; onPostExecute runs
                    // on the main thread, where the button and layout can be changed.
                    new AsyncTask<Void, Void, BaseResultBean>() {
                        @Override
                        protected BaseResultBean doInBackground(Void... params) {
                            resultBean = ApiUtils.logout(logoutBean);
                            return resultBean;
                        }
                        @Override
                        protected void onPostExecute(BaseResultBean result) {
                            // Local login is cleared only for a non-null result whose error code is
                            // "0". putString with null removes the key, so getString then
                            // returns the "" default and the login test fails.
                            if (result != null && "0".equals(result.getErrorCode())) {
                                SharedPreferences.Editor prefsEditor = prefs.edit();
                                prefsEditor.putString("CustId", null);
                                prefsEditor.putString("Name", null);
                                prefsEditor.commit();

                                loginButton.setText("登录/注册");
                                loginButton.setEnabled(true);
                                logoutLayout.setVisibility(View.GONE);

                                // 清楚客户端与cid的绑定
                                SharedPreferences pref = getSharedPreferences(
                                        "chat_message", Context.MODE_PRIVATE);
                                // Clears every key in "chat_message", not just "client_id".
                                pref.edit().clear().commit();

                                BaseActivity.showLoading(false, null, 0, null);

                            } else {
                                BaseActivity.showLoading(false, null, 0, null);
                                // A null result hides the indicator and shows no message.
                                if (result != null) {
                                    ToastUtils.showToast(MineActivity.this, result.getMsg());
                                }
                            }
                        }
                    }.execute();
                    // Leaves the switch here, so the no-network message below is not sent when the
                    // request was started.
                    break;
                }
                // No network: message 7 reaches the handler after 300 ms and hides the indicator
                // that was just shown.
                handler.sendEmptyMessageDelayed(7, 300);
				break;

			default:
				break;
		}
	}
	
	
	/**
	 * Time of the last back press that showed the exit toast; 0 until the first press.
	 */
	private long lastBackPressTime = 0;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bool = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long curTime = System.currentTimeMillis();
			// Example: first press at 12000 ms gives 12000 − 0 > 2000, so the toast shows and
			// 12000 is stored; a press at 13500 gives 1500, which ends the process; a press at
			// 14500 gives 2500 and shows the toast again. A gap of exactly 2000 ms also exits.
			if(curTime-lastBackPressTime>2000){
				Toast.makeText(MineActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = curTime;
				return true;
			}else{
				System.exit(0);
			}
			break;
		default:
			// Keys other than back go to the superclass, and its answer is returned.
			bool = super.onKeyUp(keyCode, event);
			break;
		}
		return bool;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(loginReceiver);
	}

	// refreshes the login state shown on this page after a login broadcast
	private BroadcastReceiver loginReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the login action is handled; the test and the view changes repeat those in
			// onCreate.
			if("com.example.milevik.activity.login".equals(intent.getAction())){
				userName = prefs.getString("Name", "");
				custId = prefs.getString("CustId", "");
				if(!Utils.isNullOrEmpty(custId)&&!Utils.isNullOrEmpty(userName)){
					loginButton.setText(userName);
					loginButton.setEnabled(false);
					logoutLayout.setVisibility(View.VISIBLE);
				}else{
					loginButton.setText("登录/注册");
					loginButton.setEnabled(true);
					logoutLayout.setVisibility(View.GONE);
				}
            }
		}
	};
}
