/*
 * Signs the user in with a name and password, prefilled from the "PatrolerInfo" preferences.
 * onCreate wires the back, register, login and forgot-password listeners. login copies the two
 * fields, the stored token and customer type 1 into loginBean, then runs LoginTask when the
 * network is up or posts code 7 to LoginHandler after 300 ms. onActivityResult refreshes the name
 * field from preferences when a screen returns RESULT_OK.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.LoginBean;
import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.utils.Utils;

public class LoginActivity extends BaseActivity {
    private Button registerButton, loginButton;
    private TextView forgetView;
    private String clientId;
    private String savedName, savedPassword;
    EditText nameEdit, passwordEdit;
    Context context;
    LoginBean loginBean = new LoginBean();
    LoginResult loginResult = new LoginResult();
    String token;
    SharedPreferences prefs;
    Handler handler;
    /**
     * Replaced in onCreate by the "from" intent extra, which is null when the caller sets none.
     */
    String fromSource = "";

    /**
     * loginBean is one reused field, so each call overwrites the previous values before the task
     * starts. No check for an empty name or password is made here.
     */
    static void login(LoginActivity activity) {
        activity.loginBean.setName(activity.nameEdit.getText().toString());
        activity.loginBean.setPassword(activity.passwordEdit.getText().toString());
        activity.loginBean.setToken(activity.token);
        activity.loginBean.setCustType(1);
        if (Utils.isNetworkAvailable(activity.context)) {
            new LoginTask(activity).execute(new Void[0]);
        } else {
            activity.handler.sendEmptyMessageDelayed(7, 300L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK reloads the stored name. A missing or empty
        // name leaves the field as it was.
        if (resultCode == RESULT_OK) {
            savedName = prefs.getString("Name", null);
            if (!Utils.isNullOrEmpty(savedName)) {
                nameEdit.setText(savedName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.login);
        View view = contentView;
        context = this;
        prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        clientId = prefs.getString("ClientId", "");
        String clientIdText = "-------clientId-------" + clientId;
        token = prefs.getString("Token", "");
        String tokenText = "-------token-------" + token;
        savedName = prefs.getString("Name", null);
        savedPassword = prefs.getString("PassWord", null);
        fromSource = getIntent().getStringExtra("from");
        String fromText = "-------activityMsg1-------" + fromSource;

        hideRightIcon();
        hideSubtitle();
        setTitleText("登录");

        handler = new LoginHandler(this);

        registerButton = (Button) findViewById(R.id.registerBtn);
        loginButton = (Button) findViewById(R.id.loginBtn);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        forgetView = (TextView) findViewById(R.id.forgetView);
        rlLeft.setOnClickListener(new LoginBackClickListener(this));
        registerButton.setOnClickListener(new LoginRegisterClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        forgetView.setOnClickListener(new LoginForgetClickListener(this));
        // Saved credentials fill the fields only when non-empty; otherwise the fields are left
        // untouched.
        if (!Utils.isNullOrEmpty(savedName)) {
            nameEdit.setText(savedName);
        }
        if (!Utils.isNullOrEmpty(savedPassword)) {
            passwordEdit.setText(savedPassword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
