/*
 * Collects a phone number, password and SMS code from a registration form and sends either a code
 * request or a registration request in the background. onCreate reads the stored client id and
 * token from the "PatrolerInfo" preferences, creates the two handlers and wires click listeners
 * that lead to the two static submit methods. Each submit method copies the current input text,
 * the token and the app's city into a reusable request bean. It then starts a background task with
 * the activity or, when no network is available, posts message 7 to that request's handler after
 * 300 ms.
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
import com.calvator.milevik.bean.RegBean;
import com.calvator.milevik.bean.RegResult;
import com.calvator.milevik.bean.SmsCodeBean;
import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.utils.Utils;

/**
* @Description: 注册
*/

public class RegistActivity extends BaseActivity {

    /**
     * Client id read from the "PatrolerInfo" preferences in onCreate; it is an empty string when
     * nothing is stored.
     */
    private String clientId;
    SharedPreferences sharedPrefs;
    Context context;
    /**
     * Token from the same preferences, empty when absent; it is sent with both the SMS-code and
     * the registration request.
     */
    String token;
    
    private Button smsCodeButton;
    private Button agreementButton;
    private Button loginButton;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	Button registButton;
	
	/**
	 * Both handlers are created in onCreate, so the static submit methods must only run after
	 * onCreate, or the offline branch has no handler to post to.
	 */
	Handler smsHandler;
	Handler regHandler;
	SmsCountDown smsCountDown;
	/**
	 * Request and result beans are created once per activity and overwritten on each submit, so a
	 * second submit reuses the same objects.
	 */
	RegBean regBean = new RegBean();
	RegResult regResult = new RegResult();
	SmsCodeBean smsCodeBean = new SmsCodeBean();
	SmsCodeResult smsCodeResult = new SmsCodeResult();

    //注册
    static void submitRegist(RegistActivity activity) {
        activity.regBean.setPhone(activity.phoneInput.getText().toString());
        activity.regBean.setPassword(activity.passwordInput.getText().toString());
        activity.regBean.setCode(activity.codeInput.getText().toString());
        activity.regBean.setToken(activity.token);
        activity.regBean.setCity(activity.app.getCity());
        activity.regBean.setType(1);
        if (Utils.isNetworkAvailable(activity.context)) {
            new RegistTask(activity).execute(new Void[0]);
        } else {
            // no network: let the handler report it
            activity.regHandler.sendEmptyMessageDelayed(7, 300L);
        }
    }

    //发送验证码
    static void requestSmsCode(RegistActivity activity) {
        activity.smsCodeBean.setPhone(activity.phoneInput.getText().toString());
        activity.smsCodeBean.setOp(0);
        activity.smsCodeBean.setToken(activity.token);
        activity.smsCodeBean.setCity(activity.app.getCity());
        if (Utils.isNetworkAvailable(activity.context)) {
            new SmsCodeTask(activity).execute(new Void[0]);
        } else {
            // no network: let the handler report it
            activity.smsHandler.sendEmptyMessageDelayed(7, 300L);
        }
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_regist);
        View view = contentView;

        context = this;
    	sharedPrefs = this.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        clientId = sharedPrefs.getString("ClientId", "");
        String s = "-------clientId-------" + clientId;
        token = sharedPrefs.getString("Token", "");
        String s1 = "-------token-------" + token;
        
        //set titlebar
        setTitleText("注册");
        hideRightIcon();
        hideSubtitle();
        
        // Handlers exist before the click listeners below are attached, because a click can reach
        // the static methods that post to them.
        smsHandler = new SmsCodeHandler(this);
        regHandler = new RegistHandler(this);
        
        smsCodeButton = (Button) findViewById(R.id.btn_sms_code);
        agreementButton = (Button) findViewById(R.id.btn_view_agreement);
		phoneInput = (EditText) findViewById(R.id.editTextPhoneNumber);
		passwordInput = (EditText) findViewById(R.id.editTextPassword);
		codeInput = (EditText) findViewById(R.id.codeInput);
        registButton = (Button) findViewById(R.id.regist_button);
        loginButton = (Button) findViewById(R.id.register_login);
               
        rlLeft.setOnClickListener(new RegistBackClickListener(this));
        smsCodeButton.setOnClickListener(new SmsCodeClickListener(this));
        agreementButton.setOnClickListener(new AgreementClickListener(this));
        registButton.setOnClickListener(new RegistClickListener(this));
        loginButton.setOnClickListener(new RegistLoginClickListener(this));
    }

}
