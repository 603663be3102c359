/*
 * Covers the house list screen opened from the home grid (entry 1 for sales, 2 for rents), from
 * the startThis helper, and again when a new intent arrives. server fetches page 1 directly
 * through the app's client, so expected rows come from the same source as the screen. shown
 * flattens rows into "rent/area" strings, so results before and after a filter can be compared as
 * lists. The rent test layers price, custom area and board filters. The sales test covers paging,
 * keyword search and the detail's extras.
 */
package com.calvator.milevik.houses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.activity.HouseInfoActivity;
import com.calvator.milevik.activity.HouseListActivity;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetHouseListRequest;
import com.calvator.milevik.response.GetHouseListResponse;
import com.calvator.milevik.start.Flow;
import com.calvator.milevik.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The houses for sale and for rent from the main screen's grid, with keyword search, paging,
 * the filter panels and the detail an item opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	private static GetHouseListResponse server(boolean lease, String keyword) throws Exception {
		GetHouseListRequest request = new GetHouseListRequest();
		if (lease) {
			request.isLease();
		}
		request.setCity(Old.app().getCityDomain());
		request.setPi(1);
		QueryJson query = new QueryJson();
		// A null keyword leaves the query empty, which gives the unfiltered first page.
		if (keyword != null) {
			query.setHasKeyWord(true);
			query.setKeyWord(keyword);
		}
		request.setQry(query);
		return Old.app().client.doJsonPost(request);
	}

	/** Every row's rent and area, as "rent/area", once the list has settled. */
	private static List<String> shown(ListView rows) {
		// The list is settled first, so the loop reads a finished row count.
		Old.settled(rows);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < Old.count(rows); i++) {
			House h = (House) rows.getItemAtPosition(i);
			out.add(h.getRefRent() + "/" + h.getBldgArea());
		}
		return out;
	}

	@Test
	public void rentsFilterByRegionPriceAndCustomArea() throws Exception {
		HouseListActivity list = (HouseListActivity) Flow.launch(Old.grid(Old.home(), 2));
		assertEquals("租房", Old.text(list, R.id.filterResult_txt));
		ListView rows = (ListView) list.findViewById(R.id.filterResult_context);
		Old.rows(rows, 10);

		list.findViewById(R.id.filterResult_column_2).performClick();
		Flow.step();
		ListView prices = (ListView) list.findViewById(R.id.filterResult_selectPanel);
		assertEquals("不限", ((Map<?, ?>) prices.getItemAtPosition(0)).get("name"));
		assertEquals("自定义", ((Map<?, ?>) prices.getItemAtPosition(prices.getCount() - 1)).get("name"));
		// Entry 2 of the price panel is the 2500-4000 range. Picking it sets the button label and
		// closes the price window.
		prices.performItemClick(null, 2, 2);
		assertEquals("2500-4000元", Old.text(list, R.id.filterResult_btn2));
		assertFalse(list.findViewById(R.id.window_price).isShown());

		list.findViewById(R.id.filterResult_column_3).performClick();
		Flow.step();
		ListView areas = (ListView) list.findViewById(R.id.filterResult_area_selectPanel);
		// The last area entry is the custom one, and it opens a popup with two wheels.
		areas.performItemClick(null, areas.getCount() - 1, 0);
		Flow.step();
		View wheels = shadowOf(Flow.app()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.filterResult_num1)).setCurrentItem(5);
		((WheelView) wheels.findViewById(R.id.filterResult_num2)).setCurrentItem(2);
		// The wheel picks give the two ends in reverse order. The confirmed label must show them
		// swapped into 30 to 100.
		wheels.findViewById(R.id.filterResult_wheel_confirm).performClick();
		assertEquals("a low end above the high end is swapped", "30m\u00b2-100m\u00b2", Old.text(list, R.id.filterResult_btn3));
		Flow.step();
		List<String> got = shown(rows);
		assertTrue(got.size() > 0);
		for (String row : got) {
			float rent = Float.parseFloat(row.split("/")[0]), area = Float.parseFloat(row.split("/")[1]);
			// Both ranges are half open: 2500 ≤ rent < 4000 and 30 ≤ area < 100.
			assertTrue(row, rent >= 2500 && rent < 4000 && area >= 30 && area < 100);
		}

		list.findViewById(R.id.filterResult_column_1).performClick();
		Flow.step();
		ListView regions = (ListView) list.findViewById(R.id.filterResult_region);
		// The first region is picked, then board entry 1 in the board panel that follows.
		regions.performItemClick(regions.getChildAt(0), 0, 0);
		Flow.step();
		ListView boards = (ListView) list.findViewById(R.id.filterResult_board);
		Map<?, ?> board = (Map<?, ?>) boards.getItemAtPosition(1);
		boards.performItemClick(null, 1, 1);
		assertEquals(board.get("name"), Old.text(list, R.id.filterResult_btn1));
		Flow.runUntil(() -> !got.equals(shown(rows)), 5000);
		List<String> inBoard = shown(rows);
		// Every board row must be among the price-and-area rows and there must be fewer of them.
		// So the board narrows the earlier filters and does not replace them.
		assertTrue(inBoard.size() > 0 && inBoard.size() < got.size());
		for (int i = 0; i < inBoard.size(); i++) {
			assertEquals(board.get("code"), ((House) rows.getItemAtPosition(i)).getBoardId());
			assertTrue(got.contains(inBoard.get(i)));
		}
	}

	@Test
	public void salesListSearchesPagesAndOpensTheDetail() throws Exception {
		HomeActivity home = Old.home();
		HouseListActivity list = (HouseListActivity) Flow.launch(Old.grid(home, 1));
		assertEquals("二手房", Old.text(list, R.id.filterResult_txt));
		ListView rows = (ListView) list.findViewById(R.id.filterResult_context);
		GetHouseListResponse all = server(false, null);
		// The first page holds 10 rows, and its first title must match the server's first house.
		assertEquals(10, Old.rows(rows, 10));
		assertEquals(all.getHouseList().get(0).getTitle(), ((House) rows.getItemAtPosition(0)).getTitle());
		assertTrue(Old.texts(list).contains(all.getHouseList().get(0).getRefPrice() + "万"));
		House first = (House) rows.getItemAtPosition(0);
		assertFalse("a row bound to a house without a picture drops the earlier one",
				Flow.keepsOldPicture(rows, R.id.filterResult_listItem_img, () -> first.setPicPath(null)));

		// The footer loads page 2, which brings the list to 20 rows.
		rows.findViewById(R.id.list_foot_more).performClick();
		assertEquals("the footer loads the next page", 20, Old.rows(rows, 20));

		String keyword = all.getHouseList().get(0).getBuildingName();
		GetHouseListResponse found = server(false, keyword);
		list.findViewById(R.id.filterResult_search).performClick();
		EditText box = (EditText) list.findViewById(R.id.filterResult_keyword_searchContentTxt);
		box.requestFocus();
		// Focus is set on the box and also in the shadow activity, so the activity's current focus
		// is the box when the search runs.
		shadowOf(list).setCurrentFocus(box);
		box.setText(keyword);
		list.findViewById(R.id.filterResult_keyword_magnifyingImg).performClick();
		assertTrue(Flow.runUntil(() -> Old.count(rows) > 0 && Old.count(rows) <= found.getRankCount()
				&& keyword.equals(((House) rows.getItemAtPosition(0)).getBuildingName()), 10000));
		// Once settled, the row count must equal the server's RankCount for the keyword.
		assertEquals(found.getRankCount().intValue(), Old.settled(rows));

		rows.performItemClick(null, 1, 1);
		Intent detail = Flow.nextStarted(HouseInfoActivity.class, 2000);
		long[] ids = new long[found.getHouseList().size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = found.getHouseList().get(i).getHouId();
		}
		// The detail receives the ids of the whole found page in order, position 1 for the tapped
		// row, and type 1 for sales.
		assertArrayEquals(ids, detail.getLongArrayExtra("houseIds"));
		assertEquals(1, detail.getIntExtra("position", -1));
		assertEquals(1, detail.getIntExtra("type", 0));
	}

	@Test
	public void theStartHelperAndANewIntentReachTheList() throws Exception {
		// The helper takes its type as the string "2".
		HouseListActivity.startThis(Old.home(), "2");
		HouseListActivity rents = (HouseListActivity) Flow.launch(Flow.nextStarted(HouseListActivity.class, 1000));
		assertEquals("the helper's type 2 lists the rentals", "租房", Old.text(rents, R.id.filterResult_txt));

		List<House> houses = server(false, null).getHouseList();
		Long first = houses.get(0).getBuildingId();
		// Another estate id is taken from page 1. get() throws if every house there shares one
		// estate.
		Long other = houses.stream().map(House::getBuildingId).filter(id -> !first.equals(id)).findFirst().get();
		Intent intent = new Intent(Flow.app(), HouseListActivity.class).putExtra("type", 1).putExtra("buildingId", first);
		// Built directly with Robolectric, so the controller can deliver newIntent to the same
		// activity.
		ActivityController<HouseListActivity> screen = Robolectric.buildActivity(HouseListActivity.class, intent).setup();
		ListView rows = (ListView) screen.get().findViewById(R.id.filterResult_context);
		Old.settled(rows);
		assertEquals(first, ((House) rows.getItemAtPosition(0)).getBuildingId());
		screen.newIntent(new Intent(intent).putExtra("buildingId", other));
		assertTrue("the list reloads for the estate the new intent names",
				Flow.runUntil(() -> Old.count(rows) > 0 && other.equals(((House) rows.getItemAtPosition(0)).getBuildingId()), 10000));
		// The test itself moves this controller's activity through pause, stop and destroy.
		screen.pause().stop().destroy();
	}
}
