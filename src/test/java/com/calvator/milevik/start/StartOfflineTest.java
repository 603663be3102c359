/*
 * Points ApiClient at a local port that has no listener, so the start's network call fails and the
 * no-network dialog appears with nothing started. It then starts TestServer again and presses the
 * dialog's positive button; the retry has to reach loading. TestServer.start makes the server
 * reachable again, as the retry relies on, and tearDown calls it too after destroying the
 * activities.
 */
package com.calvator.milevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.LoadingActivity;
import com.calvator.milevik.net.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * With the server down the start stops on the no-network notice; its retry goes on once the
 * server answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest {

	@Before
	public void setUp() {
		TestServer.start();
		Flow.grantPhoneState();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
		TestServer.start();
	}

	@Test
	public void withTheServerDownTheStartSaysSoAndOffersARetry() throws IOException {
		int closedPort;
		// Port 0 asks the system for a free port. Closing the socket right away leaves a port
		// where connections are most likely refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ApiClient.serverUrl = "http://127.0.0.1:" + closedPort + "/";

		Flow.launch(Flow.launcherIntent());
		// Polls for up to 20 s until a dialog is showing.
		assertTrue("the no-network notice shows", Flow.runUntil(() -> Flow.dialog() != null, 20000));
		AlertDialog notice = (AlertDialog) Flow.dialog();
		assertEquals(Flow.app().getString(R.string.start_no_network), shadowOf(notice).getMessage().toString());
		// Nothing is started within 500 ms, so the start really stops at the notice.
		assertEquals(null, Flow.nextStarted(500));

		// The server is back before the click, so the retry's request succeeds.
		TestServer.start();
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent loading = Flow.nextStarted(LoadingActivity.class, 20000);
		assertNotNull("the retry goes on to loading", loading);
	}
}
