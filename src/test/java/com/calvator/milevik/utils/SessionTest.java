/*
 * Checks how the app logs in again with a saved user and handles a session the server dropped, all
 * from an open MineActivity. setUp starts the server and clears the static LoginUtils.loginFlag.
 * It saves a token whose SaveTime lies one hour ahead, plus the user name, and only then opens
 * MineActivity. Each test varies the saved password or session cookie. tearDown destroys the
 * activities and also resets static state that outlives them: the shared loading indicator and
 * MessageDispatcher.
 */
package com.calvator.milevik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.activity.MyCollectorActivity;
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
 * refused, the saved login is cleared and the login screen opens. A session the server dropped
 * opens one login screen, after which the user goes on where he was.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	private SharedPreferences prefs;
	private MineActivity mine;

	@Before
	public void setUp() {
		TestServer.start();
		// loginFlag is static, so it is reset here and no earlier test's value carries over.
		LoginUtils.loginFlag = false;
		prefs = Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		// SaveTime is now + 3600000 ms (one hour). commit() writes synchronously, so the values
		// are stored before MineActivity reads them.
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
		// "123456" is the password the test server accepts; the login screen uses it again at 254.
		prefs.edit().putString("PassWord", "123456").commit();
		LoginUtils.getLogin(mine, (BaseApplication) mine.getApplication());
		Button loginButton = (Button) mine.findViewById(R.id.loginbtn);
		// The login button showing the user name marks the relogin as done. The CustId "10001"
		// comes from the server's reply.
		assertTrue(Flow.runUntil(() -> "13800000001".equals(loginButton.getText().toString()), 10000));
		assertEquals("10001", prefs.getString("CustId", ""));
	}

	@Test
	public void aRefusedSavedLoginClearsItAndOpensTheLoginScreen() {
		// A password the server refuses.
		prefs.edit().putString("PassWord", "changed-elsewhere").commit();
		LoginUtils.getLogin(mine, (BaseApplication) mine.getApplication());
		Intent next = Flow.nextStarted(LoginActivity.class, 10000);
		assertNotNull(next);
		assertEquals("LoadingActivity", next.getStringExtra("from"));
		// Both checks use "" as the default, so a removed key and an emptied one pass alike.
		assertEquals("", prefs.getString("PassWord", ""));
		assertEquals("", prefs.getString("CustId", ""));
	}

	@Test
	public void anExpiredSessionOpensOneLoginScreenAndTheUserGoesOnWhereHeWas() throws Exception {
		// logged in on the phone, while the server no longer knows the session
		prefs.edit().putString("CustId", "10001").putString("cookie", "SID=gone").commit();
		// Opens the collection screen with the stale cookie, so its requests are refused.
		mine.findViewById(R.id.layout_collector).performClick();
		MyCollectorActivity collector = (MyCollectorActivity) Flow.launch(Flow.nextStarted(MyCollectorActivity.class, 5000));
		// both preloaded tabs are refused; each refusal asks for the login screen
		Intent next = Flow.nextStarted(LoginActivity.class, 10000);
		assertNotNull(next);
		// Instead of counting login screens, the test checks the manifest: with singleTop, a
		// second start of LoginActivity while it is on top reaches onNewIntent rather than a new
		// instance.
		ActivityInfo info = Flow.app().getPackageManager().getActivityInfo(next.getComponent(), 0);
		assertEquals("the open login screen takes the second request, no second screen stacks on it",
				ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		LoginActivity login = (LoginActivity) Flow.launch(next);
		((EditText) login.findViewById(R.id.passwordEdit)).setText("123456");
		// The correct password is submitted, and a successful login finishes the screen.
		login.findViewById(R.id.loginBtn).performClick();
		assertTrue(Flow.runUntil(login::isFinishing, 10000));

		View retry = null;
		// Keeps the last visible retry button among the collector's touchables; hidden ones, such
		// as in an unselected tab, are skipped.
		for (View v : collector.getWindow().getDecorView().getTouchables()) {
			if (v.getId() == R.id.retry_btn && v.isShown()) {
				retry = v;
			}
		}
		retry.performClick();
		// The retried request carries the new session, so the tab's content text appears.
		assertTrue("back on the collection, it shows", Flow.runUntil(
				() -> Flow.texts(collector.getWindow().getDecorView()).contains("暂无收藏"), 10000));
	}
}
