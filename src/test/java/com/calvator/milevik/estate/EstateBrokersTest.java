/*
 * Launches the estate-brokers screen for one estate and its coordinates, then waits for the broker
 * list to fill. It checks the names against the server's own round-brokers answer for the same
 * point, in the same order. It then checks that a row rebound to a broker whose photo was cleared
 * loses its old picture. Finally it checks that tapping a broker starts the broker page with that
 * broker's id. Each test starts the test server first and destroys the launched activities
 * afterwards.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BrokerActivity;
import com.calvator.milevik.activity.BuildBrokerActivity;
import com.calvator.milevik.bean.RoundBroker;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The brokers around an estate, nearest first; one opens the broker's page.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateBrokersTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void listsTheBrokersAroundTheEstateAndOpensOne() throws Exception {
		Intent intent = new Intent(Flow.app(), BuildBrokerActivity.class).putExtra("buildingName", "文鼎苑")
				.putExtra("lat", 30.286656).putExtra("lng", 120.134795);
		BuildBrokerActivity a = Flow.launch(BuildBrokerActivity.class, intent);
		final ListView list = (ListView) a.findViewById(R.id.broker_list);
		assertTrue(Flow.runUntil(() -> !Estates.items(list).isEmpty(), 20000));
		assertTrue(Estates.allText(a).contains("文鼎苑 经纪人"));

		// The body repeats the intent's coordinates, so the server returns the list the screen
		// should show. assertEquals on two lists also compares order, so nearest-first must match.
		JsonArray server = Estates.ask("api/building/getroundbrokers", "{\"City\":\"hangzhou\",\"GisLat\":30.286656,"
				+ "\"GisLng\":120.134795,\"IsExpert\":false,\"Limit\":10,\"IsRoundFill\":true}").getAsJsonArray("Brokers");
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < server.size(); i++) {
			expected.add(server.get(i).getAsJsonObject().get("Name").getAsString());
		}
		List<String> shown = new ArrayList<String>();
		for (Object item : Estates.items(list)) {
			shown.add(((RoundBroker) item).getName());
		}
		assertEquals(expected, shown);

		RoundBroker first = (RoundBroker) Estates.items(list).get(0);
		assertFalse("a row bound to a broker without a photo drops the earlier one",
				Flow.keepsOldPicture(list, R.id.round_broker_photo, () -> first.setPhoto(null)));
		Estates.clickItem(list, first);
		// The -1 default makes a missing custId extra fail, unless a broker's id is itself -1.
		assertEquals(first.getId().longValue(),
				Flow.nextStarted(BrokerActivity.class, 2000).getLongExtra("custId", -1));
	}
}
