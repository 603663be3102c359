/*
 * Drives the app's start screens under Robolectric against TestServer, launching each started
 * intent by hand through the Flow helpers and checking which screen comes next. Preferences
 * written on the first run, the "PatrolerInfo" token and the "my_pref" guide flag, stay in place
 * after Flow.destroyAll. That is what lets the second run in the same test take the other branch.
 * The second test builds StartActivity directly, so it can mark it as not the task root before
 * onCreate runs.
 */
package com.calvator.milevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.GuideActivity;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.activity.LoadingActivity;
import com.calvator.milevik.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The first start goes launcher → loading → guide → main screen; the guide is recorded and a
 * second start goes from loading straight to the main screen. The launcher started again over the
 * running app is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Before
	public void setUp() {
		// Each test needs the server up, because the splash stores a token it gets from the server
		// (checked at 57).
		TestServer.start();
		Flow.grantPhoneState();
	}

	@After
	public void tearDown() {
		// Ends every activity the test opened, so none is left running into the next test.
		Flow.destroyAll();
	}

	@Test
	public void firstRunShowsTheGuideAndASecondRunSkipsIt() {
		Intent launcher = Flow.launcherIntent();
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		StartActivity start = (StartActivity) Flow.launch(launcher);
		// The splash waits on a network call, so loading gets a wide 20 s budget.
		Intent loading = Flow.nextStarted(LoadingActivity.class, 20000);
		assertNotNull("the splash goes on to loading", loading);
		assertTrue(start.isFinishing());
		// "Token" defaults to "", so a length above zero means a token was saved.
		String token = Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("Token", "");
		assertTrue("the server's token is kept", token.length() > 0);

		Flow.launch(loading);
		// No class is given here, so whichever screen loading chooses is returned and compared
		// next.
		Intent guide = Flow.nextStarted(30000);
		assertNotNull(guide);
		assertEquals("the first run shows the guide", GuideActivity.class.getName(), guide.getComponent().getClassName());

		GuideActivity guideActivity = (GuideActivity) Flow.launch(guide);
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.guide);
		// The guide has three pages; index 2 is the last one.
		assertEquals(3, pager.getAdapter().getCount());
		// Passing false jumps without animation, and Flow.step lets the pager settle before the
		// start button is clicked.
		pager.setCurrentItem(2, false);
		Flow.step();
		guideActivity.findViewById(R.id.guide_start).performClick();
		Intent home = Flow.nextStarted(5000);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(guideActivity.isFinishing());
		// The string "false" in guide_activity is the guide-seen mark that the second run reads.
		assertEquals("false", Flow.app().getSharedPreferences("my_pref", Context.MODE_PRIVATE)
				.getString("guide_activity", ""));
		// Closes every screen of the first run while the preferences stay, so the next launch acts
		// as a restart.
		Flow.destroyAll();

		Flow.launch(Flow.launcherIntent());
		loading = Flow.nextStarted(LoadingActivity.class, 20000);
		assertNotNull(loading);
		Flow.launch(loading);
		Intent next = Flow.nextStarted(30000);
		assertNotNull(next);
		assertEquals("a second run skips the guide", HomeActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(LoadingActivity.class.getName().equals(next.getComponent().getClassName()));
	}

	@Test
	public void theLauncherStartedAgainOverTheRunningAppIsBlocked() {
		ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class, Flow.launcherIntent());
		// The shadow reports that StartActivity is not the root of its task, as when the launcher
		// fires over a running app. onCreate then has to finish it and start nothing within 1000
		// ms.
		shadowOf(again.get()).setIsTaskRoot(false);
		again.create();
		assertTrue(again.get().isFinishing());
		assertEquals(null, Flow.nextStarted(1000));
		// The controller was built directly rather than through Flow.launch, so it is destroyed
		// here.
		again.destroy();
	}
}
