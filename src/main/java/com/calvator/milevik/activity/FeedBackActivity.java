/*
 * Collects feedback text and sends it to the server. onCreate reads the stored token, sets up the
 * title and views, then creates handler last. The submit button's listener and submitFeedback
 * share the feedback and result beans through this activity. submitFeedback starts
 * FeedbackSubmitTask when the network is up; without it, it posts message 7 to handler after 300
 * ms.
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
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.FeedbackBean;
import com.calvator.milevik.utils.Utils;

public class FeedBackActivity extends BaseActivity {
	EditText contentInput;

	private Button submitButton;

	Context context;

	private SharedPreferences prefs; // 数据存储

	String token;

	Handler handler;

	FeedbackBean feedback = new FeedbackBean();

	BaseResultBean result = new BaseResultBean();

	// 提交反馈，无网络时通知handler
	void submitFeedback() {
		// The link, person and public flag are fixed values, while city and token come from the
		// app and the stored preferences.
		if (Utils.isNetworkAvailable(context)) {
			feedback.setLink("来自Android客户端");
			feedback.setPerson("匿名");
			feedback.setCity(app.getCity());
			feedback.setToken(token);
			feedback.setIsPublic(true);
			new FeedbackSubmitTask(this).execute();
		} else {
			// No task starts; only the delayed message 7 reaches handler.
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_feedback);

		context = this;
		View view = contentView;

		prefs = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		setTitleText("用户反馈");
		hideRightIcon();
		hideSubtitle();
		
		contentInput = (EditText) findViewById(R.id.feedback_content_input);

		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		rlLeft.setOnClickListener(new FeedbackBackListener(this));
		
		// handler is assigned before onCreate returns, so the offline branch of submitFeedback has
		// it once the screen is shown.
		handler = new FeedbackHandler(this);
		
	}
}
