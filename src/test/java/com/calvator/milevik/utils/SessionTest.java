package com.calvator.milevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.start.Flow;
import com.milevik.plugin.message.MessageDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved user is logged in again at start (what the loading screen runs); when that login is
 * refused, the saved login is cleared and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	private SharedPreferences prefs;
	private MineActivity mine;

	@Before
	public void setUp() {
		TestServer.start();
		LoginUtils.loginFlag = false;
		prefs = Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		prefs.edit().putString("Token", "test-token").putLong("SaveTime", System.currentTimeMillis() + 3600000L)
				.putString("Name", "13800000001").commit();
		mine = Flow.launch(MineActivity.class, new Intent(Flow.app(), MineActivity.class));
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
		BaseActivity.showLoading(false, null, 0, null);
		MessageDispatcher.release();
	}

	@Test
	public void theSavedUserIsLoggedInAgain() {
		prefs.edit().putString("PassWord", "123456").commit();
		LoginUtils.getLogin(mine, (BaseApplication) mine.getApplication());
		Button loginButton = (Button) mine.findViewById(R.id.loginbtn);
		assertTrue(Flow.runUntil(() -> "13800000001".equals(loginButton.getText().toString()), 10000));
		assertEquals("10001", prefs.getString("CustId", ""));
	}

	@Test
	public void aRefusedSavedLoginClearsItAndOpensTheLoginScreen() {
		prefs.edit().putString("PassWord", "changed-elsewhere").commit();
		LoginUtils.getLogin(mine, (BaseApplication) mine.getApplication());
		Intent next = Flow.nextStarted(LoginActivity.class, 10000);
		assertNotNull(next);
		assertEquals("LoadingActivity", next.getStringExtra("from"));
		assertEquals("", prefs.getString("PassWord", ""));
		assertEquals("", prefs.getString("CustId", ""));
	}
}
