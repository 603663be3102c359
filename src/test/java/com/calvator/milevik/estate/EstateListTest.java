/*
 * Launches the estate list and compares its rows with names fetched from the server's getlist for
 * the same page and filter. The first test also pulls up for page 2, picks the third price section
 * and opens an estate. The second starts in nearby mode at the app's fixed location and checks the
 * distance order. The third starts with no network and reads the error state. serverNames builds
 * the request body the screen should send, so both sides use the same filter.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BuildInfoActivity;
import com.calvator.milevik.activity.BuildListActivity;
import com.calvator.milevik.bean.Building;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The estate list shows the server's estates page by page, its filters reload it, "附近" lists the estates
 * around the user, and an estate opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateListTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	private static ListView list(BuildListActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_list)).getRefreshableView();
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (Object item : Estates.items(list)) {
			out.add(((Building) item).getBuildingName());
		}
		return out;
	}

	private static List<String> serverNames(String filter) throws Exception {
		return serverNames(1, filter);
	}

	/**
	 * The filter is pasted right after the page number, so it must be empty or start with a comma:
	 * ,"Price":"x" on page 2 gives {"City":"hangzhou","Pi":2,"Price":"x"}.
	 */
	private static List<String> serverNames(int page, String filter) throws Exception {
		JsonArray rows = Estates.ask("api/building/getlist", "{\"City\":\"hangzhou\",\"Pi\":" + page + filter + "}")
				.getAsJsonArray("List");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.size(); i++) {
			out.add(rows.get(i).getAsJsonObject().get("BuildingName").getAsString());
		}
		return out;
	}

	@Test
	public void listsTheServersEstatesFiltersByPriceAndOpensOne() throws Exception {
		final BuildListActivity a = Flow.launch(BuildListActivity.class, new Intent(Flow.app(), BuildListActivity.class));
		assertTrue(Flow.runUntil(() -> !Estates.items(list(a)).isEmpty(), 20000));
		assertEquals(serverNames(""), names(list(a)));

		// pulling up at the end adds the next page
		Estates.pull((PullToRefreshListView) a.findViewById(R.id.pull_list), true);
		List<String> twoPages = new ArrayList<String>(serverNames(""));
		twoPages.addAll(serverNames(2, ""));
		// The rows must be page 1 followed by page 2 in order, so a reload that replaced page 1
		// would fail.
		assertTrue(Flow.runUntil(() -> names(list(a)).equals(twoPages), 20000));

		// the price tab offers the server's sections; picking one reloads the list with it
		a.findViewById(R.id.price_tab).performClick();
		final ListView prices = (ListView) a.findViewById(R.id.price_list);
		// More than two entries are needed, because the entry at index 2 is the one picked.
		assertTrue(Flow.runUntil(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 2, 20000));
		@SuppressWarnings("unchecked")
		Map<String, String> section = (Map<String, String>) prices.getAdapter().getItem(2);
		// No row view is passed; position and id are both 2.
		prices.performItemClick(null, 2, 2);
		List<String> expected = serverNames(",\"Price\":\"" + section.get("code") + "\"");
		assertTrue(Flow.runUntil(() -> names(list(a)).equals(expected), 20000));
		assertEquals(section.get("name"), ((TextView) a.findViewById(R.id.price_label)).getText().toString());

		Building first = (Building) Estates.items(list(a)).get(0);
		Estates.clickItem(list(a), first);
		Intent detail = Flow.nextStarted(BuildInfoActivity.class, 2000);
		assertEquals(first.getId().longValue(), detail.getLongExtra("id", -1));
	}

	@Test
	public void nearbyListsTheEstatesAroundTheUserNearestFirst() throws Exception {
		Intent intent = new Intent(Flow.app(), BuildListActivity.class).putExtra("mode", 2);
		final BuildListActivity a = Flow.launch(BuildListActivity.class, intent);
		assertTrue(Flow.runUntil(() -> !Estates.items(list(a)).isEmpty(), 20000));
		// The fixed location string holds latitude and longitude separated by a comma. They become
		// the Lat and Lng of the expected request.
		String[] fix = Flow.app().getString(R.string.location_fixed).split(",");
		assertEquals(serverNames(",\"Lat\":" + fix[0] + ",\"Lng\":" + fix[1]), names(list(a)));
		assertEquals("附近", ((TextView) a.findViewById(R.id.region_label)).getText().toString());
		// Starting from 0, each distance must be at least the one before. This checks
		// nearest-first order and rejects a negative first distance.
		double last = 0;
		for (Object item : Estates.items(list(a))) {
			assertTrue(((Building) item).getDist() >= last);
			last = ((Building) item).getDist();
		}
	}

	@Test
	public void offlineTellsAndRetries() {
		Estates.offline();
		BuildListActivity a = Flow.launch(BuildListActivity.class, new Intent(Flow.app(), BuildListActivity.class));
		// The condition never holds, so this only lets the launch run for 500 ms, and its result
		// is not checked.
		Flow.runUntil(() -> false, 500);
		assertEquals(Flow.app().getString(R.string.estate_no_network),
				((TextView) a.findViewById(R.id.loading_status_textview)).getText().toString());
		assertTrue(a.findViewById(R.id.refresh_button).isShown());
	}
}
