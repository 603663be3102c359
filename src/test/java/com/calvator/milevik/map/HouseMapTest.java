/*
 * Drives HouseMapActivity, with type 1 for the sale map and type 2 for the rental map, on a 720 by
 * 1100 dp screen. Bubbles are checked by position: each server row with a Count above zero has its
 * CenterPos converted with mapUtils.toBaidumap, and it is compared as a five-decimal string with
 * the markers Maps.markers reads from the map. Both lists are sorted first. The main test follows
 * the region, board and building counts down the zoom levels. It rebuilds the board and building
 * requests from the bounds the activity keeps in tradeBoardRequest, then opens one estate's houses
 * and one house's detail. The other tests cover a searched estate with no usable position, the
 * mode labels, the decoration row of the more panel, and running with no network.
 */
package com.calvator.milevik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.activity.SearchActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.HouseListResultBean;
import com.calvator.milevik.start.Flow;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.mapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sale map shows the server's house counts by region, board and estate; the filters change
 * them; an estate's bubble opens its houses and a house its detail. Then the rules it rests on. A tablet-sized
 * screen, so that a region's boards and a board's estates lie in view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1100dp")
public class HouseMapTest {

	@Before
	public void setUp() {
		// Every test needs the server up before the map asks for its counts.
		TestServer.start();
	}

	@After
	public void tearDown() {
		// As an @After method, this runs after every test, passed or failed.
		Flow.destroyAll();
	}

	/** Where the server's rows with houses lie on the map, sorted. */
	private static List<String> expected(JsonObject answer, String key) {
		List<String> out = new ArrayList<String>();
		JsonArray rows = answer.getAsJsonArray(key);
		for (int i = 0; i < rows.size(); i++) {
			JsonObject row = rows.get(i).getAsJsonObject();
			// Rows with a zero Count are skipped, so a region without houses under the filter
			// expects no bubble.
			if (row.get("Count").getAsLong() > 0) {
				JsonObject pos = row.getAsJsonObject("CenterPos");
				out.add(at(mapUtils.toBaidumap(new LatLng(pos.get("Lat").getAsDouble(), pos.get("Lng").getAsDouble()))));
			}
		}
		// Sorting lets the comparison ignore the order in which markers were added.
		Collections.sort(out);
		return out;
	}

	private static String at(LatLng p) {
		// Five decimals absorb small floating-point differences between a converted point and a
		// marker's position. For example, LatLng(30.28, 120.142) becomes "30.28000,120.14200".
		return String.format("%.5f,%.5f", p.latitude, p.longitude);
	}

	private static List<String> shown(HouseMapActivity a) {
		List<String> out = new ArrayList<String>();
		for (Marker m : Maps.markers(a.baiduMap)) {
			out.add(at(m.getPosition()));
		}
		Collections.sort(out);
		return out;
	}

	private static String box(HouseMapActivity a, String condition) {
		// The bounds come from the request the activity built for its current view, so the
		// expected rows cover the same area. The condition goes inside the ConditionModel braces,
		// for example "\"RoomType\":1".
		return "{\"City\":\"hangzhou\",\"SLat\":" + a.tradeBoardRequest.getSLat() + ",\"SLng\":" + a.tradeBoardRequest.getSLng()
				+ ",\"ELat\":" + a.tradeBoardRequest.getELat() + ",\"ELng\":" + a.tradeBoardRequest.getELng()
				+ ",\"ConditionModel\":{" + condition + "}}";
	}

	/** The row of the server's answer with that name. */
	private static JsonObject row(JsonObject answer, String key, String field, String name) {
		JsonArray rows = answer.getAsJsonArray(key);
		for (int i = 0; i < rows.size(); i++) {
			if (name.equals(rows.get(i).getAsJsonObject().get(field).getAsString())) {
				return rows.get(i).getAsJsonObject();
			}
		}
		// A missing name fails the test instead of returning null.
		throw new AssertionError("no " + name);
	}

	/** The marker the map shows for a row of the server's answer. */
	private static Marker markerOf(HouseMapActivity a, JsonObject row) {
		JsonObject pos = row.getAsJsonObject("CenterPos");
		String spot = at(mapUtils.toBaidumap(new LatLng(pos.get("Lat").getAsDouble(), pos.get("Lng").getAsDouble())));
		for (Marker m : Maps.markers(a.baiduMap)) {
			// A marker is matched by the same five-decimal string as its row, and the first match
			// wins.
			if (at(m.getPosition()).equals(spot)) {
				return m;
			}
		}
		throw new AssertionError("no marker at " + spot);
	}

	private static HouseMapActivity open(int type) {
		return Flow.launch(HouseMapActivity.class, new Intent(Flow.app(), HouseMapActivity.class).putExtra("type", type));
	}

	@Test
	public void saleMapCountsFollowTheFiltersDownToAnEstatesHouses() throws Exception {
		final HouseMapActivity a = open(1);
		final List<String> regions = expected(Maps.ask("api/trade/getregioncount", "{\"City\":\"hangzhou\"}"), "RegionsCount");
		// The markers must be exactly the region spots, no more and no fewer.
		assertTrue(Flow.runUntil(() -> shown(a).equals(regions), 20000));

		// 户型 "一室": the regions without such houses lose their bubbles
		a.findViewById(R.id.type_bar).performClick();
		final ListView rooms = (ListView) a.findViewById(R.id.list_roomtype);
		assertTrue(Flow.runUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > 2, 20000));
		// Row 1 of the room-type list corresponds to RoomType 1 in the server request below.
		rooms.performItemClick(null, 1, 1);
		final List<String> oneRoom = expected(Maps.ask("api/trade/getregioncount",
				"{\"City\":\"hangzhou\",\"ConditionModel\":{\"RoomType\":1}}"), "RegionsCount");
		// A strictly smaller set proves the filter changed the bubbles.
		assertTrue(oneRoom.size() < regions.size());
		assertTrue(Flow.runUntil(() -> shown(a).equals(oneRoom), 20000));
		assertEquals("一室", ((TextView) a.findViewById(R.id.type_text)).getText().toString());

		// a region's bubble zooms into its boards, a board's into its estates
		Maps.tap(a.mapView, a.baiduMap, markerOf(a, row(Maps.ask("api/trade/getregioncount",
				"{\"City\":\"hangzhou\",\"ConditionModel\":{\"RoomType\":1}}"), "RegionsCount", "Name", "滨江区")));
		// Tapping the "滨江区" bubble must zoom to 15, switch the path to the board count and replace
		// the region bubbles.
		assertTrue(Flow.runUntil(() -> a.baiduMap.getMapStatus().zoom == 15f && a.apiPath.endsWith("getboardcount")
				&& !shown(a).equals(oneRoom), 20000));
		// This is asked only after the zoom, so the box holds the board view's bounds.
		JsonObject boardAnswer = Maps.ask("api/trade/getboardcount", box(a, "\"RoomType\":1"));
		final List<String> boards = expected(boardAnswer, "BoardsCount");
		assertTrue(!boards.isEmpty() && Flow.runUntil(() -> shown(a).equals(boards), 20000));

		Maps.tap(a.mapView, a.baiduMap, markerOf(a, boardAnswer.getAsJsonArray("BoardsCount").get(0).getAsJsonObject()));
		// Tapping the first board bubble must zoom to 17 and switch the path to the building
		// count.
		assertTrue(Flow.runUntil(() -> a.baiduMap.getMapStatus().zoom == 17f
				&& a.apiPath.endsWith("getbuildingcount") && !shown(a).equals(boards), 20000));
		JsonObject estates = Maps.ask("api/trade/getbuildingcount", box(a, "\"RoomType\":1"));
		final List<String> estateSpots = expected(estates, "BuildingsCount");
		// The check only requires every expected estate spot to be present among the markers.
		assertTrue(!estateSpots.isEmpty() && Flow.runUntil(() -> shown(a).containsAll(estateSpots), 20000));

		// an estate's label opens its houses (one-room ones), a house its detail
		JsonObject estate = estates.getAsJsonArray("BuildingsCount").get(0).getAsJsonObject();
		Marker label = markerOf(a, estate);
		Maps.tap(a.mapView, a.baiduMap, label);
		// One Flow step lets the tap's work run before the house list is looked up.
		Flow.step();
		final ListView list = ((PullToRefreshListView) a.findViewById(R.id.house_list_pull)).getRefreshableView();
		// The request asks for page 1 of the estate's houses with the same RoomType 1 filter.
		JsonArray houses = Maps.ask("api/trade/getlist", "{\"City\":\"hangzhou\",\"Pi\":1,\"RoomType\":1,\"BuildingId\":"
				+ estate.get("BuildingID").getAsLong() + "}").getAsJsonArray("List");
		// Maps.items leaves out the pull-to-refresh header views, so only the houses are counted.
		assertTrue(Flow.runUntil(() -> Maps.items(list).size() == houses.size(), 20000));
		// The estate's bubble count must equal the number of houses on the first page.
		assertEquals(estate.get("Count").getAsInt(), houses.size());
		assertEquals(estate.get("BuildingName").getAsString(),
				((TextView) a.findViewById(R.id.house_list_build_name)).getText().toString());
		HouseListResultBean.House first = (HouseListResultBean.House) Maps.items(list).get(0);
		assertEquals(houses.get(0).getAsJsonObject().get("Id").getAsLong(), first.getId().longValue());
		Maps.clickItem(list, first);
		Intent detail = Flow.nextStarted(NewDetailPageActivity.class, 2000);
		// The detail intent carries the house id under the key "postion" and the type as 1.
		assertEquals(first.getId(), detail.getExtras().get("postion"));
		assertEquals(1, detail.getIntExtra("type", -1));
	}

	@Test
	public void anEstateWithoutPositionIsToldAndTheModeLabelsOpenTheirMaps() {
		HouseMapActivity sale = open(1);
		// On the sale map the mode label reads "学区".
		assertEquals("学区", ((TextView) sale.findViewById(R.id.location_address_text)).getText().toString());
		sale.findViewById(R.id.suggest_name_text).performClick();
		Intent search = Flow.nextStarted(SearchActivity.class, 2000);
		Intent picked = new Intent().putExtra("buildingName", "无坐标小区").putExtra("buildingCode ", 9L)
				.putExtra("lat", 500d).putExtra("lng", 500d);
		shadowOf(sale).receiveResult(search, 0, picked);
		Flow.step();
		// Instead of moving the map, the screen shows this toast, yet the name is still put in the
		// box.
		assertEquals("对不起，地图暂未标注该信息!", ShadowToast.getTextOfLatestToast());
		assertEquals("无坐标小区", ((TextView) sale.findViewById(R.id.suggest_name_text)).getText().toString());

		sale.findViewById(R.id.suggest_name_layout).performClick();
		// The sale map's mode label opens SchoolHouseMapActivity with type 1, while the rental
		// map's label opens BusMapActivity.
		assertEquals(1, Flow.nextStarted(SchoolHouseMapActivity.class, 2000).getIntExtra("type", -1));
		HouseMapActivity rent = open(2);
		assertEquals("公交", ((TextView) rent.findViewById(R.id.location_address_text)).getText().toString());
		rent.findViewById(R.id.suggest_name_layout).performClick();
		assertNotNull(Flow.nextStarted(BusMapActivity.class, 2000));
	}

	@Test
	public void theMorePanelsDecorationRowSaysSo() throws Exception {
		// the decorations kept at start-up, as the loading screen keeps them
		LoadingDataUtils.loadDect(Flow.app(), "", (BaseApplication) Flow.app(), 1, "api/trade/getdecks");
		HouseMapActivity a = open(1);
		a.findViewById(R.id.more_bar).performClick();
		// The more bar opens the panel, and its fourth tab holds the decorations.
		a.findViewById(R.id.fourth_tab).performClick();
		final ListView decks = (ListView) a.findViewById(R.id.deck_list);
		// With counted set to false, every deck is expected, whatever its Count.
		List<String> names = Maps.names(Maps.ask("api/trade/getdecks", "{\"City\":\"hangzhou\"}"), "Decks", "Name", false);
		// Every deck name must appear among the rows shown on screen.
		assertTrue(Flow.runUntil(() -> Maps.rows(decks).containsAll(names), 20000));
		// Once the tab is opened, the more label reads "装修".
		assertEquals("装修", ((TextView) a.findViewById(R.id.house_text)).getText().toString());
	}

	@SuppressWarnings("deprecation")
	@Test
	public void offlineTheMapSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network reported, opening the sale map must show the maps_no_network
		// toast within 5 s.
		shadowOf(cm).setActiveNetworkInfo(null);
		open(1);
		assertTrue(Flow.runUntil(() -> Flow.app().getString(R.string.maps_no_network)
				.equals(ShadowToast.getTextOfLatestToast()), 5000));
	}
}
