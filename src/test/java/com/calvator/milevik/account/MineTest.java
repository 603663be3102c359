/*
 * Checks the user centre against the replacement server: where each row leads, the version on the
 * about screen, the prompt after a single back press, and both outcomes of the update check. Each
 * test builds its own MineActivity through mine(). The third test points ApiClient.serverUrl at a
 * port that nothing listens on, so the check gets no answer.
 */
package com.calvator.milevik.account;

import static com.calvator.milevik.account.Screens.click;
import static com.calvator.milevik.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AboutUsActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.activity.UpdateActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * The user centre: its rows open their screens, about shows the version, one back press asks
 * again, and the update row opens the newer version the check found or says this is the newest.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
	/**
	 * Joined with the simple names below to compare full class names.
	 */
	private static final String PKG = "com.calvator.milevik.activity.";

	@Before
	public void setUp() {
		TestServer.start();
		Screens.freshToken();
	}

	@After
	public void tearDown() {
		Screens.tearDown();
		TestServer.start();
	}

	private static MineActivity mine() {
		return Flow.launch(MineActivity.class, new Intent(Flow.app(), MineActivity.class));
	}

	@Test
	public void rowsOpenTheirScreensAndBackOnceAsksAgain() {
		MineActivity mine = mine();
		// rows and screens are parallel arrays: the click on rows[i] must start screens[i].
		int[] rows = { R.id.layout_collector, R.id.layout_publish, R.id.calculator_layout, R.id.sfjs_layout,
				R.id.agency_layout, R.id.gujia_layout, R.id.feedback_layout, R.id.about_layout };
		String[] screens = { "MyCollectorActivity", "MyPushHouseActivity", "CalculatorActivity", "SfjsActivity",
				"AgencyfeeActivity", "GuJiaActivity", "FeedBackActivity", "AboutUsActivity" };
		Intent about = null;
		for (int i = 0; i < rows.length; i++) {
			click(mine, rows[i]);
			// With no class given, this returns whatever screen was started next, or null if none
			// was started within 2 s.
			Intent next = Flow.nextStarted(2000);
			assertNotNull(screens[i], next);
			assertEquals(PKG + screens[i], next.getComponent().getClassName());
			// Only the last intent is kept; the last row is the about row, so after the loop this
			// is the AboutUsActivity intent.
			about = next;
		}
		AboutUsActivity aboutUs = (AboutUsActivity) Flow.launch(about);
		assertEquals("版本号：1.0", text(aboutUs, R.id.version));

		// One back press only asks again with a toast; it does not exit.
		mine.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", Screens.toast());
	}

	@Test
	public void theUpdateRowOpensTheNewerVersionTheCheckFound() {
		MineActivity mine = mine();
		BaseApplication app = (BaseApplication) mine.getApplication();
		// Waits up to 10 s for the update check that starts with the screen to set updateChecked.
		assertTrue(Flow.runUntil(() -> app.updateChecked, 10000));
		// The badge is shown because the check found version 1.1, which is newer than the
		// installed 1.0.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.update_badge_text).getVisibility());
		assertEquals("v1.0", text(mine, R.id.version_text));

		click(mine, R.id.update_layout);
		Intent next = Flow.nextStarted(UpdateActivity.class, 2000);
		assertEquals("MineActivity", next.getStringExtra("from"));
		UpdateActivity update = (UpdateActivity) Flow.launch(next);
		String shown = text(update, R.id.tv_version_text);
		// The text is the version, the size, a blank line, then the release notes.
		assertTrue(shown, shown.startsWith("最新版本:1.1\n最新版本大小:4.00M\n\n更新内容\n"));
		assertTrue(shown, shown.contains("新增地图找房"));
		// Opened from the user centre, the update screen hides the ignore row.
		assertEquals("no ignoring from the user centre", View.GONE, update.findViewById(R.id.ll_ignore).getVisibility());
		click(update, R.id.btn_update);
		assertTrue(update.isFinishing());
	}

	@Test
	public void withoutAnAnswerTheUpdateRowSaysThisIsTheNewest() throws Exception {
		// Port 0 gets a free port; the socket is closed at once, so connections to it are refused.
		ServerSocket socket = new ServerSocket(0);
		ApiClient.serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		socket.close();
		MineActivity mine = mine();
		// The condition is never true, so this just runs the app for 1.5 s to let the failed check
		// finish.
		Flow.runUntil(() -> false, 1500);
		assertEquals(View.GONE, mine.findViewById(R.id.update_badge_text).getVisibility());
		click(mine, R.id.update_layout);
		assertEquals("已是最新版本", Screens.toast());
		// No screen is started within 500 ms.
		assertEquals(null, Flow.nextStarted(500));
	}
}
