/*
 * Opens the older user centre against the replacement server and follows its rows. The two
 * favourites rows start the same list screen with different type extras. The update row asks the
 * server, offers version 1.1 in a dialog, downloads the package and starts an install intent,
 * whose file is then opened back through its content URI to check its size.
 */
package com.calvator.milevik.account;

import static com.calvator.milevik.account.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.UserActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The older user centre: its favourites rows open the sale and rent favourites, and its update row
 * asks /tool/tryupdate, offers the newer version, downloads it and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Screens.tearDown();
	}

	@Test
	public void favouritesOpenAndTheUpdateIsOfferedDownloadedAndInstalled() throws Exception {
		UserActivity user = Flow.launch(UserActivity.class, new Intent(Flow.app(), UserActivity.class));
		click(user, R.id.user_layout1);
		Intent fav = Flow.nextStarted(2000);
		assertEquals("com.calvator.milevik.activity.FavHouseListActivity", fav.getComponent().getClassName());
		// The first favourites row passes type 1 and the second passes type 2; a missing extra
		// would read as 0 and fail.
		assertEquals(1, fav.getIntExtra("type", 0));
		click(user, R.id.user_layout2);
		assertEquals(2, Flow.nextStarted(2000).getIntExtra("type", 0));

		click(user, R.id.user_layout3);
		// The checking toast shows on the click itself, before the server answers.
		assertEquals("检测最新版信息...", Screens.toast());
		// The offer dialog appears only after the server answers, so it is polled for up to 10 s.
		assertTrue(Flow.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.1", org.robolectric.Shadows.shadowOf(offer).getTitle().toString());
		assertTrue(org.robolectric.Shadows.shadowOf(offer).getMessage().toString().contains("新增地图找房"));

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts the download; the install intent follows once the file is
		// written, within 20 s.
		Intent install = Flow.nextStarted(20000);
		assertNotNull("the downloaded package goes to the installer", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme());
		// Without this flag, the installer could not read the content URI.
		assertTrue("the installer may read it", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (ParcelFileDescriptor apk = Flow.app().getContentResolver().openFileDescriptor(install.getData(), "r")) {
			// 4194304 bytes is 4 × 1024 × 1024, the whole file read back through the content URI.
			assertEquals(4194304L, apk.getStatSize());
		}
	}
}
