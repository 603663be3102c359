/*
 * Second step of password recovery: checks the SMS code the user typed and can request a new one,
 * both with op 1. phone and account come from intent extras and the token from stored preferences.
 * Verifying and resending each have their own bean, task and handler, so an offline message 7 goes
 * to the handler that matches the request. onCreate ends by starting CountdownThread with this
 * activity.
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
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.SmsCodeBean;
import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.bean.ValidSmsCodeBean;
import com.calvator.milevik.utils.Utils;

public class ForgetTwoActivity extends BaseActivity {
	/**
	 * Static reference to the latest instance, replaced each time onCreate runs.
	 */
	public static ForgetTwoActivity instance;

	Context context;

	private SharedPreferences prefs; // 数据存储

	String token, phone, account;

	private String clientId;

	/**
	 * One handler per request kind; each gets message 7 after 300 ms when its request cannot start
	 * offline.
	 */
	Handler sendHandler, verifyHandler;

	SmsCodeBean smsBean = new SmsCodeBean();

	SmsCodeResult smsResult = new SmsCodeResult();

	ValidSmsCodeBean validBean = new ValidSmsCodeBean();

	BaseResultBean baseResult = new BaseResultBean();

	EditText codeInput;

	private Button nextButton;

	TextView resendView, timerView;

	CountdownThread countdownThread;

	// 校验输入的短信验证码，无网络时通知verifyHandler
	void verifySmsCode() {
		// The code is read from the input at call time, while phone, account, token and city are
		// the same values the resend path uses.
		showLoading(true, context, 2130903113, "正在努力加载中...");
		validBean.setPhone(phone);
		validBean.setCode(codeInput.getText().toString());
		validBean.setOp(1);
		validBean.setToken(token);
		validBean.setCity(app.getCity());
		validBean.setAccount(account);
		if (Utils.isNetworkAvailable(context)) {
			new ForgetTwoVerifyTask(this).execute();
		} else {
			verifyHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	// 重新发送短信验证码，无网络时通知sendHandler
	void resendSmsCode() {
		// Reuses the phone and account from the extras instead of reading any input, so it repeats
		// the request for the same number.
		showLoading(true, context, 2130903113, "正在努力加载中...");
		smsBean.setPhone(phone);
		smsBean.setOp(1);
		smsBean.setToken(token);
		smsBean.setCity(app.getCity());
		smsBean.setAccount(account);
		if (Utils.isNetworkAvailable(context)) {
			new ForgetTwoSendTask(this).execute();
		} else {
			sendHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_forget_password_two);
		View view = contentView;

		context = this;

		instance = this;

		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		phone = this.getIntent().getStringExtra("phone");
		account = this.getIntent().getStringExtra("name");

		setTitleText("验证");
		hideRightIcon();
		hideSubtitle();
		
		sendHandler = new ForgetTwoSendHandler(this);
		verifyHandler = new ForgetTwoVerifyHandler(this);
		
		codeInput = (EditText) findViewById(R.id.forget_two_input_verify_phone);
		resendView = (TextView) findViewById(R.id.forget_input_verify_resend);
		nextButton = (Button) findViewById(R.id.reg_next_button);
		timerView = (TextView) findViewById(R.id.forget_two_input_verify_timer);

		rlLeft.setOnClickListener(new ForgetTwoBackListener(this));
		nextButton.setOnClickListener(new ForgetTwoNextListener(this));
		resendView.setOnClickListener(new ForgetTwoResendListener(this));

		// Started last, after all views, including timerView, have been looked up and the
		// listeners set.
		countdownThread = new CountdownThread(this);
		countdownThread.start();
	}
}
