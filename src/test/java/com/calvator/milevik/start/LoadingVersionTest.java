/*
 * Runs the start flow to fill the cache, then alters the cache by hand. The kept subway list and
 * its version are replaced with outdated values, and the room-type list is replaced while its
 * version is left current. The loading screen is launched again, and the test checks that only the
 * outdated list was fetched anew and that the stored version caught up with the server's.
 */
package com.calvator.milevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.LoadingActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.RoomType;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.bean.DataVersion.DataVersionResult;
import com.calvator.milevik.data.DataCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The loading screen reloads a list whose data version changed on the server and leaves a list
 * whose version is current.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingVersionTest {

	@Before
	public void setUp() {
		TestServer.start();
		Flow.grantPhoneState();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void aStaleListIsReloadedAndACurrentOneIsNot() {
		BaseApplication app = (BaseApplication) Flow.app();
		// The launcher screen starts the loading screen, and the next activity started after it
		// shows that loading is done.
		Flow.launch(Flow.launcherIntent());
		Flow.launch(Flow.nextStarted(LoadingActivity.class, 20000));
		assertNotNull(Flow.nextStarted(30000));
		Flow.destroyAll();

		DataCache cache = new DataCache(app, app.getCity());
		DataVersionResult version = cache.getDataVersion();
		assertNotNull("the server's versions are kept", version);
		assertTrue(cache.getSubwayLines().size() > 0);
		assertTrue(cache.getRoomTypes().size() > 0);

		// Both lists get a marker entry, so the test can tell a reloaded list from a kept one.
		ArrayList<SubwayLine> oldLines = new ArrayList<SubwayLine>();
		SubwayLine old = new SubwayLine();
		old.setId(-1L);
		old.setName("旧线路");
		oldLines.add(old);
		cache.saveSubwayLines(oldLines);
		ArrayList<RoomType> keptTypes = new ArrayList<RoomType>();
		RoomType kept = new RoomType();
		kept.setId("-1");
		kept.setName("本地户型");
		keptTypes.add(kept);
		cache.saveRoomTypes(keptTypes);
		float serverSubway = version.getSubway();
		// Only the subway version is lowered by one, so it alone falls behind the server's.
		version.setSubway(serverSubway - 1);
		cache.saveDataVersion(version);

		Flow.launch(LoadingActivity.class, new Intent(app, LoadingActivity.class));
		assertNotNull(Flow.nextStarted(30000));

		ArrayList<SubwayLine> lines = cache.getSubwayLines();
		assertTrue("the stale subway list came again from the server", lines.size() > 0);
		for (SubwayLine line : lines) {
			assertFalse("旧线路".equals(line.getName()));
		}
		// The room types still hold just the marker, so their current version meant no reload.
		assertEquals("the current room types were left", 1, cache.getRoomTypes().size());
		assertEquals("本地户型", cache.getRoomTypes().get(0).getName());
		assertEquals(serverSubway, cache.getDataVersion().getSubway(), 0f);
	}
}
