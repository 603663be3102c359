/*
 * Shows the user menu: two rows open FavHouseListActivity with type 1 or 2, a third row shows a
 * toast and runs an UpdateManager update check, and a button closes the screen. initView looks up
 * the views before setListener registers this activity as their click listener, so the order in
 * onCreate matters. onClick dispatches on the clicked view's id.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calvator.milevik.R;
import com.calvator.milevik.util.UpdateManager;

public class UserActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private Button backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user);

		initView();
		setListener();
	}

	// 初始化控件
	private void initView() {
		layout1 = (RelativeLayout) findViewById(R.id.user_layout1);
		layout2 = (RelativeLayout) findViewById(R.id.user_layout2);
		layout3 = (RelativeLayout) findViewById(R.id.user_layout3);
		backButton = (Button) findViewById(R.id.user_backBtn);
	}

	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		case R.id.user_backBtn:
			this.finish();
			break;
		case R.id.user_layout1:
			it = new Intent(UserActivity.this, FavHouseListActivity.class);
			it.putExtra("type", 1);
			startActivity(it);
			// Called right after startActivity to slide the new screen in from the right.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			break;
		case R.id.user_layout2:
			it = new Intent(UserActivity.this, FavHouseListActivity.class);
			it.putExtra("type", 2);
			startActivity(it);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			break;
		case R.id.user_layout3:
			Toast.makeText(UserActivity.this, "检测最新版信息...", Toast.LENGTH_SHORT).show();
			// Creates a new UpdateManager on each tap.
			UpdateManager mUpdate = new UpdateManager(UserActivity.this);
			mUpdate.checkUpdate();
			break;
		}
	}

	// 为控件添加监听器
	private void setListener() {
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, msg);
		}
		return b;
	}
}
