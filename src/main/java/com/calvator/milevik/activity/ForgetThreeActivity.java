/*
 * Final step of password recovery: sends the account, phone, SMS code and a new password. The
 * account, phone and code arrive as intent extras and the token comes from stored preferences. The
 * submit listener calls resetPassword. resetPassword fills pwdBean, then starts
 * ForgetThreeSubmitTask, or posts message 7 to handler after 300 ms when offline.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.FindPwdBean;
import com.calvator.milevik.bean.FindPwdResult;
import com.calvator.milevik.utils.Utils;

public class ForgetThreeActivity extends BaseActivity {
	Context context;

	private SharedPreferences prefs; // 数据存储

	String token;

	private String clientId;

	Handler handler;

	String phone, account, code;

	EditText passwordInput;

	private Button submitButton;

	FindPwdBean pwdBean = new FindPwdBean();

	FindPwdResult pwdResult = new FindPwdResult();

	// 提交新密码，无网络时通知handler
	void resetPassword() {
		// Shown before the network check, so it is visible in both branches.
		showLoading(true, context, 2130903113, "正在努力加载中...");
		pwdBean.setAccount(account);
		pwdBean.setMobile(phone);
		pwdBean.setToken(token);
		pwdBean.setPassword(passwordInput.getText().toString());
		pwdBean.setCode(code);
		// pwdBean is filled first, so it holds the entered password even when no task is started.
		if (Utils.isNetworkAvailable(context)) {
			new ForgetThreeSubmitTask(this).execute();
		} else {
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_forget_password_three);
		View view = contentView;

		context = this;

		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		clientId = prefs.getString("ClientId", null); // 读取clientId

		String clientIdMessage = "-------clientId-------" + clientId;

		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		// The account comes from the "name" extra; any missing extra leaves its field null and it
		// is sent as null.
		phone = this.getIntent().getStringExtra("phone");
		account = this.getIntent().getStringExtra("name");
		code = this.getIntent().getStringExtra("code");

		setTitleText("设置新密码");
		hideRightIcon();
		hideSubtitle();
		
		handler = new ForgetThreeHandler(this);
		
		submitButton = (Button) findViewById(R.id.reg_next_button);
		passwordInput = (EditText) findViewById(R.id.forget_new_password_input);

		rlLeft.setOnClickListener(new ForgetThreeBackListener(this));
		submitButton.setOnClickListener(new ForgetThreeSubmitListener(this));
	}
}
