/*
 * Drives BusMapActivity through two Robolectric scenarios and checks each screen against the
 * answer the test server gives to the same request, fetched directly through Maps.ask. The first
 * test taps the map, then uses the click point and line id the activity stores to follow a line
 * chip to its stations, a station to its rentals, and the room picker's result back into the map.
 * The second goes through BusSearchActivity, hands its result back with receiveResult, then picks
 * a station and picks the line again from the search screen's tag. Started screens are caught with
 * Flow.nextStarted and launched by hand with Flow.launch. Asynchronous loads are awaited by
 * polling with Flow.runUntil, which has generous timeouts.
 */
package com.calvator.milevik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BusSearchActivity;
import com.calvator.milevik.activity.RoomCountActivity;
import com.calvator.milevik.start.Flow;
import com.calvator.milevik.utils.mapUtils;
import com.calvator.milevik.view.FlowLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on the bus map lists the lines near it; a line's stations lead to the rentals
 * near a station, narrowed by the room picker; a line found by name (live search, history) shows
 * the rentals along it, also when picked again after a station.
 */
@RunWith(RobolectricTestRunner.class)
public class BusMapTest {

	@Before
	public void setUp() {
		// Every test needs the server up before any screen loads or Maps.ask runs.
		TestServer.start();
	}

	@After
	public void tearDown() {
		// As an @After method, this runs after every test, passed or failed, so screens from one
		// test are handed to Flow.destroyAll before the next.
		Flow.destroyAll();
	}

	/**
	 * A negative child means each direct child is itself the TextView, as with the line chips.
	 * Otherwise each child is a row ViewGroup and its view at that index is read. For example,
	 * texts(rows, 1) reads the second view of each station row. Any view that is not a TextView
	 * fails with a ClassCastException.
	 */
	private static List<String> texts(ViewGroup group, int child) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			TextView text = (TextView) (child < 0 ? group.getChildAt(i) : ((ViewGroup) group.getChildAt(i)).getChildAt(child));
			out.add(text.getText().toString());
		}
		return out;
	}

	private static List<String> names(JsonArray rows, String field) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.size(); i++) {
			// Gson's get returns null for a missing field, so a row without it fails here with a
			// NullPointerException.
			out.add(rows.get(i).getAsJsonObject().get(field).getAsString());
		}
		return out;
	}

	/** Whether the list over the map shows the first of these rentals on screen. */
	private static boolean shows(BusMapActivity a, List<String> rentals) {
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.houseLeases);
		// The list may not be inflated yet, and null then counts as not shown, so runUntil keeps
		// polling. Only the visible rows need to match, as a prefix of the server's list.
		return list != null && Maps.showsFirst(list.getRefreshableView(), rentals);
	}

	private static BusMapActivity open() {
		final BusMapActivity a = Flow.launch(BusMapActivity.class, new Intent(Flow.app(), BusMapActivity.class));
		// Taps and screen projections need the map object, so every test waits up to 20 s for it
		// first.
		assertTrue(Flow.runUntil(() -> a.baiduMap != null, 20000));
		return a;
	}

	@Test
	public void aTapListsTheLinesNearAStationsRentalsFollowTheRoomPicker() throws Exception {
		final BusMapActivity a = open();
		// a tap by the stop 文三路口
		Point p = a.baiduMap.getProjection().toScreenLocation(mapUtils.toBaidumap(new LatLng(30.28, 120.142)));
		// A down and an up at the same point, 50 ms apart, form a tap. The point is the stop's
		// coordinate converted by mapUtils.toBaidumap and then projected to the screen.
		long t = SystemClock.uptimeMillis();
		a.findViewById(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		a.findViewById(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		// The expected lines are asked with the clickLat and clickLng the activity itself
		// recorded, so the request matches the screen's own request whatever the projection
		// rounded to.
		final List<String> lines = names(Maps.ask("api/bus/getround", "{\"City\":\"hangzhou\",\"Lat\":" + a.clickLat
				+ ",\"Lng\":" + a.clickLng + ",\"IsGisCoord\":true,\"Dist\":1000}").getAsJsonArray("Buses"), "Name");
		final FlowLayout chips = (FlowLayout) a.findViewById(R.id.bus_flow_position);
		// The list must be non-empty, or an empty chip layout would match trivially. The chips are
		// compared in order.
		assertTrue(!lines.isEmpty() && Flow.runUntil(() -> texts(chips, -1).equals(lines), 20000));

		// a line: its stations (after the whole line)
		chips.getChildAt(0).performClick();
		// busId is only set once the first chip has been clicked, and the first BusStations entry
		// supplies that line's stations.
		JsonArray route = Maps.ask("api/bus/getstations", "{\"City\":\"hangzhou\",\"LineId\":" + a.busId
				+ ",\"IsWithCoord\":true}").getAsJsonArray("BusStations");
		final List<String> stations = new ArrayList<String>();
		// The station rows begin with one extra whole-line row, so server station k sits in row k
		// + 1.
		stations.add("公交全站");
		stations.addAll(names(route.get(0).getAsJsonObject().getAsJsonArray("Stations"), "Name"));
		final LinearLayout rows = (LinearLayout) a.findViewById(R.id.bus_station_layout);
		assertTrue(Flow.runUntil(() -> texts(rows, 1).equals(stations), 20000));

		// a station: the rentals near it
		rows.getChildAt(2).performClick();
		// Row 2 was clicked, which is server station index 1 because row 0 is the whole-line row.
		long station = route.get(0).getAsJsonObject().getAsJsonArray("Stations").get(1).getAsJsonObject().get("Id").getAsLong();
		// The body is left unclosed so the room filter can be appended; the plain request closes
		// it with "}".
		String near = "{\"City\":\"hangzhou\",\"Pi\":1,\"IsBus\":true,\"BusId\":\"" + a.busId + "\",\"BusStationId\":" + station;
		final List<String> all = names(Maps.ask("api/lease/getlist", near + "}").getAsJsonArray("List"), "HouseCommend");
		assertTrue(Flow.runUntil(() -> shows(a, all), 20000));
		assertEquals(stations.get(2), ((TextView) a.findViewById(R.id.station_name)).getText().toString());

		// the room picker ("不限" first for this list) narrows them
		a.findViewById(R.id.room_filter).performClick();
		// The room filter starts RoomCountActivity with the extra "bus", and the test launches
		// that screen itself from the captured intent.
		Intent pick = Flow.nextStarted(RoomCountActivity.class, 2000);
		assertEquals("bus", pick.getStringExtra("bus"));
		RoomCountActivity picker = Flow.launch(RoomCountActivity.class, pick);
		final ListView roomList = (ListView) picker.findViewById(R.id.roomListView);
		assertTrue(Flow.runUntil(() -> roomList.getAdapter() != null && roomList.getAdapter().getCount() > 2, 20000));
		// The adapter items are maps keyed "name". With "bus", row 0 is "不限", so row 1 is the
		// first real room type, which matches the RoomType 1 asked below.
		assertEquals("不限", ((java.util.Map<?, ?>) roomList.getAdapter().getItem(0)).get("name"));
		roomList.performItemClick(null, 1, 1);
		assertEquals(1, shadowOf(picker).getResultCode());
		// The picker's result code 1 and intent reach the map only through receiveResult.
		shadowOf(a).receiveResult(pick, 1, shadowOf(picker).getResultIntent());
		final List<String> oneRoom = names(Maps.ask("api/lease/getlist", near + ",\"RoomType\":1}").getAsJsonArray("List"), "HouseCommend");
		// A strictly shorter list proves the filter applied, since an equal prefix could otherwise
		// match the unfiltered list.
		assertTrue(oneRoom.size() < all.size() && Flow.runUntil(() -> shows(a, oneRoom), 20000));
		assertEquals("一室", ((TextView) a.findViewById(R.id.room_text)).getText().toString());
	}

	@Test
	public void aLineFoundByNameShowsTheRentalsAlongItAndIsKept() throws Exception {
		final BusMapActivity a = open();
		// The search box must be both visible and laid out, with a non-zero width.
		assertTrue("the line search box shows in the title bar", a.rlFooter.isShown() && a.rlFooter.getWidth() > 0);
		a.rlFooter.performClick();
		Intent search = Flow.nextStarted(BusSearchActivity.class, 2000);
		BusSearchActivity s = Flow.launch(BusSearchActivity.class, search);
		s.findViewById(R.id.search_button).performClick();
		// Searching with an empty box only shows the maps_input_bus toast.
		assertEquals(Flow.app().getString(R.string.maps_input_bus), ShadowToast.getTextOfLatestToast());

		((EditText) s.findViewById(R.id.search_edit_text)).setText("K7");
		final ListView results = ((PullToRefreshListView) s.findViewById(R.id.transport_list)).getRefreshableView();
		// This is the first page of 20 lines for "K7", the same query the search screen is
		// expected to show.
		JsonArray buses = Maps.ask("api/bus/query", "{\"City\":\"hangzhou\",\"Keyword\":\"K7\",\"Pi\":1,\"Ps\":20}")
				.getAsJsonArray("Buses");
		final List<String> found = names(buses, "Name");
		// Maps.rows reads the first text of each visible row, so the order must match the
		// server's.
		assertTrue(!found.isEmpty() && Flow.runUntil(() -> Maps.rows(results).equals(found), 20000));
		Maps.tapRow(results, found.get(0));
		long bus = buses.get(0).getAsJsonObject().get("Id").getAsLong();
		// Tapping the first row sets the search screen's result, which carries the line's Id as
		// "BusId".
		assertEquals(bus, shadowOf(s).getResultIntent().getLongExtra("BusId", -1));

		// The search screen's own result code and intent are forwarded as they are.
		shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		// Rentals along a whole line are asked without a BusStationId.
		final List<String> along = names(Maps.ask("api/lease/getlist", "{\"City\":\"hangzhou\",\"Pi\":1,\"IsBus\":true,"
				+ "\"BusId\":\"" + bus + "\"}").getAsJsonArray("List"), "HouseCommend");
		assertTrue(Flow.runUntil(() -> shows(a, along), 20000));
		assertEquals(found.get(0), ((TextView) a.findViewById(R.id.bus_name)).getText().toString());

		// after a look at a station's rentals, the line picked again (its tag) lists those along it again
		a.findViewById(R.id.close).performClick();
		final LinearLayout rows = (LinearLayout) a.findViewById(R.id.bus_station_layout);
		// At least three rows are needed so that row 2, the first server station, exists.
		assertTrue(Flow.runUntil(() -> rows.getChildCount() > 2, 20000));
		final String station = texts(rows, 1).get(2);
		rows.getChildAt(2).performClick();
		assertTrue(Flow.runUntil(() -> a.findViewById(R.id.station_name) != null
				&& station.equals(((TextView) a.findViewById(R.id.station_name)).getText().toString()), 20000));
		a.findViewById(R.id.close).performClick();
		// Reopening the search after closing the station view checks that the picked line was
		// kept.
		a.rlFooter.performClick();
		BusSearchActivity again = Flow.launch(BusSearchActivity.class, Flow.nextStarted(BusSearchActivity.class, 2000));
		// The line picked earlier appears as the first tag, and tapping it returns the same BusId
		// without typing.
		TextView tag = (TextView) ((FlowLayout) again.findViewById(R.id.flowLayout_bus)).getChildAt(0);
		assertNotNull(tag);
		assertEquals(found.get(0), tag.getText().toString());
		tag.performClick();
		assertEquals(bus, shadowOf(again).getResultIntent().getLongExtra("BusId", -1));
		shadowOf(a).receiveResult(search, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertTrue(Flow.runUntil(() -> shows(a, along), 20000));
		// After the line is picked again, station_name is empty, so the earlier station choice no
		// longer applies.
		assertEquals("", ((TextView) a.findViewById(R.id.station_name)).getText().toString());
	}
}
