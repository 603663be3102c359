/*
 * Checks CityActivity, AreaActivity and RoomCountActivity against the server's answers, which are
 * fetched directly for hangzhou. The open helper records each launched screen in the caller's
 * list, so that after a click the test can read its result code and intent through Robolectric
 * shadows. One test picks a city from the server's list, sees the pick stored in the app and in
 * dbCache, and then reopens the list to find it filled at once with the current city marked.
 * Another fills the city list through LoadingDataUtils.loadCity and waits for DataCache to hold
 * the picked city's regions and boards. The last checks the extras each picker returns.
 */
package com.calvator.milevik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AreaActivity;
import com.calvator.milevik.activity.CityActivity;
import com.calvator.milevik.activity.RoomCountActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.start.Flow;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The city list comes from the server (then the cache), the pick is the app's city from then
 * on. The pickers list the server's choices and return the pick to their caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickersTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@SuppressWarnings("unchecked")
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.add(((Map<String, String>) list.getAdapter().getItem(i)).get("name"));
		}
		return out;
	}

	private static List<String> server(String path, String key, String field) throws Exception {
		// Every request is for hangzhou. The key selects the array and the field selects which
		// column to collect.
		JsonArray items = Maps.ask(path, "{\"City\":\"hangzhou\"}").getAsJsonArray(key);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			out.add(items.get(i).getAsJsonObject().get(field).getAsString());
		}
		return out;
	}

	private static <T extends Activity> ListView open(Class<T> cls, Intent intent, int list, List<T> out) {
		T a = Flow.launch(cls, intent);
		// The screen is recorded before the list is looked up, so the caller can later read its
		// result.
		out.add(a);
		return (ListView) a.findViewById(list);
	}

	@Test
	public void aPickedCityBecomesTheAppsCityAndIsKept() throws Exception {
		final List<String> cities = server("api/common/getcities", "Cities", "Name");
		List<CityActivity> screens = new ArrayList<CityActivity>();
		final ListView list = open(CityActivity.class, new Intent(Flow.app(), CityActivity.class).putExtra("city", "hangzhou"),
				R.id.list_view, screens);
		// The rows must equal the server's cities exactly, in order.
		assertTrue(Flow.runUntil(() -> rows(list).equals(cities), 20000));
		int shanghai = cities.indexOf("上海");
		// The rows equal the server's list, so the index of "上海" in it is also its row position.
		list.performItemClick(null, shanghai, shanghai);
		CityActivity a = screens.get(0);
		// A pick finishes the screen and returns "shanghai" as the "city" extra.
		assertTrue(a.isFinishing());
		assertEquals("shanghai", shadowOf(a).getResultIntent().getStringExtra("city"));
		BaseApplication app = (BaseApplication) Flow.app();
		assertEquals("shanghai", app.getCity());
		// The pick is also written to dbCache under "city".
		assertEquals("shanghai", app.dbCache.getValue("city"));

		// from the cache the next time, the current city marked
		app.setCity("hangzhou");
		// The rows are compared without waiting, so on this second opening they must already be
		// filled from the cache.
		ListView again = open(CityActivity.class, new Intent(Flow.app(), CityActivity.class).putExtra("city", "shanghai"),
				R.id.list_view, screens);
		assertEquals(cities, rows(again));
		@SuppressWarnings("unchecked")
		Map<String, String> marked = (Map<String, String>) again.getAdapter().getItem(shanghai);
		// The row for the city passed in the intent is marked with the string "true" under
		// "checked".
		assertEquals("true", marked.get("checked"));
	}

	@Test
	public void aCityPickedFromTheCachedListLoadsItsRegionsAndBoards() throws Exception {
		BaseApplication app = (BaseApplication) Flow.app();
		// the cities as the start-up keeps them: the list comes from the cache
		LoadingDataUtils.loadCity(app, null, app);
		List<CityActivity> screens = new ArrayList<CityActivity>();
		ListView cached = open(CityActivity.class, new Intent(app, CityActivity.class).putExtra("city", "hangzhou"),
				R.id.list_view, screens);
		// The rows are read right after launch, so this list must come from what loadCity stored.
		int hangzhou = rows(cached).indexOf("杭州");
		cached.performItemClick(null, hangzhou, hangzhou);
		// A new DataCache for hangzhou reads back what the pick caused to be stored.
		DataCache cache = new DataCache(app, "hangzhou");
		assertTrue("the city's regions and their boards are kept", Flow.runUntil(() -> cache.getRegions().size() > 0
				&& cache.getBoards(cache.getRegions().get(0).getCode()).size() > 0, 20000));
		// The condition never holds and the result is ignored, so this only keeps Flow running for
		// 500 ms.
		Flow.runUntil(() -> false, 500);
	}

	@Test
	public void thePickersReturnTheirPick() throws Exception {
		List<String> areas = server("api/lease/getareassection", "AreasSection", "Label");
		List<AreaActivity> areaScreens = new ArrayList<AreaActivity>();
		// With type 2, AreaActivity shows its rows in pullLayoutListView.
		final ListView areaList = open(AreaActivity.class, new Intent(Flow.app(), AreaActivity.class).putExtra("type", 2),
				R.id.pullLayoutListView, areaScreens);
		assertTrue(Flow.runUntil(() -> rows(areaList).equals(areas), 20000));
		areaList.performItemClick(null, 1, 1);
		Intent area = shadowOf(areaScreens.get(0)).getResultIntent();
		// A pick returns result code 2, with the row's Label as areaName and its Section as
		// areaCode.
		assertEquals(2, shadowOf(areaScreens.get(0)).getResultCode());
		assertEquals(areas.get(1), area.getStringExtra("areaName"));
		assertEquals(server("api/lease/getareassection", "AreasSection", "Section").get(1), area.getStringExtra("areaCode"));

		List<String> rooms = server("api/common/getroomtypes", "RoomTypes", "Name");
		List<RoomCountActivity> roomScreens = new ArrayList<RoomCountActivity>();
		final ListView roomList = open(RoomCountActivity.class, new Intent(Flow.app(), RoomCountActivity.class),
				R.id.roomListView, roomScreens);
		assertTrue(Flow.runUntil(() -> rows(roomList).equals(rooms), 20000));
		roomList.performItemClick(null, 2, 2);
		assertEquals(1, shadowOf(roomScreens.get(0)).getResultCode());
		// roomNode is one more than the row position here: row 2 returns 3.
		assertEquals(3, shadowOf(roomScreens.get(0)).getResultIntent().getIntExtra("roomNode", -1));
		assertEquals(rooms.get(2), shadowOf(roomScreens.get(0)).getResultIntent().getStringExtra("roomName"));

		// asked with "bus": "不限" first, which returns no room
		ListView busRooms = open(RoomCountActivity.class, new Intent(Flow.app(), RoomCountActivity.class).putExtra("bus", "bus"),
				R.id.roomListView, roomScreens);
		// With the "bus" extra, "不限" is inserted at row 0, so the server's room types shift down
		// one row.
		assertEquals("不限", rows(busRooms).get(0));
		busRooms.performItemClick(null, 0, 0);
		// Picking "不限" returns no roomNode at all. roomScreens.get(1) is this second picker
		// screen.
		assertFalse(shadowOf(roomScreens.get(1)).getResultIntent().hasExtra("roomNode"));
	}
}
