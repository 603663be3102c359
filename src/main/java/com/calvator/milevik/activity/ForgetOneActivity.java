/*
 * First step of password recovery: takes an account name and phone number and requests an SMS code
 * with op 1. onCreate reads the stored token, optionally pre-fills the account from the name
 * extra, and wires the back and next listeners. requestSmsCode fills the shared smsBean from the
 * inputs and starts ForgetOneSmsTask, or, offline, posts message 7 to handler after 300 ms.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.SmsCodeBean;
import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.utils.Utils;

public class ForgetOneActivity extends BaseActivity {
	/**
	 * Static reference to the most recently created instance, set in onCreate and readable from
	 * other classes.
	 */
	public static ForgetOneActivity instance;

	Context context;

	private SharedPreferences prefs; // 数据存储

	String token;

	private String clientId;

	Handler handler;

	String name;

	SmsCodeBean smsBean = new SmsCodeBean();

	SmsCodeResult smsResult = new SmsCodeResult();

	EditText accountInput, phoneInput;

	TextView hintText;

	private Button nextButton;

	String extraName;

	// 请求短信验证码，无网络时通知handler
	void requestSmsCode() {
		// The loading indicator is shown before the network check, so the offline path also starts
		// with it visible.
		showLoading(true, context, 2130903113, "正在努力加载中...");
		smsBean.setPhone(phoneInput.getText().toString());
		smsBean.setOp(1);
		smsBean.setToken(token);
		smsBean.setCity(app.getCity());
		smsBean.setAccount(accountInput.getText().toString());
		// The bean is filled whether or not a network is available; only the task start depends on
		// it.
		if (Utils.isNetworkAvailable(context)) {
			new ForgetOneSmsTask(this).execute();
		} else {
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_forget_password_one);
		View view = contentView;

		context = this;

		instance = this;

		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		name = this.getIntent().getStringExtra("name");

		setTitleText("找回密码");
		hideRightIcon();
		hideSubtitle();
		
		handler = new ForgetOneHandler(this);
		
		accountInput = (EditText) findViewById(R.id.reg_input_account);
		phoneInput = (EditText) findViewById(R.id.reg_input_phone);
		hintText = (TextView) findViewById(R.id.forget_hint);
		nextButton = (Button) findViewById(R.id.reg_next_button);

		// The account is filled in only for a non-null, non-empty name; otherwise the field keeps
		// its layout default.
		if (!Utils.isNullOrEmpty(name)) {
			accountInput.setText(name);
		}

		rlLeft.setOnClickListener(new ForgetOneBackListener(this));
		nextButton.setOnClickListener(new ForgetOneNextListener(this));
	}
}
