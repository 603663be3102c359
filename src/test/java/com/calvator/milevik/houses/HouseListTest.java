package com.calvator.milevik.houses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J8: the houses for sale and for rent from the main screen's grid, with keyword search, paging,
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
		if (keyword != null) {
			query.setHasKeyWord(true);
			query.setKeyWord(keyword);
		}
		request.setQry(query);
		return Old.app().client.doJsonPost(request);
	}

	@Test
	public void salesListSearchesPagesAndOpensTheDetail() throws Exception {
		HomeActivity home = Old.home();
		HouseListActivity list = (HouseListActivity) Flow.launch(Old.grid(home, 1));
		assertEquals("二手房", Old.text(list, R.id.filterResult_txt));
		ListView rows = (ListView) list.findViewById(R.id.filterResult_context);
		GetHouseListResponse all = server(false, null);
		assertEquals(10, Old.rows(rows, 10));
		assertEquals(all.getHouseList().get(0).getTitle(), ((House) rows.getItemAtPosition(0)).getTitle());
		assertTrue(Old.texts(list).contains(all.getHouseList().get(0).getRefPrice() + "万"));

		rows.findViewById(R.id.list_foot_more).performClick();
		assertEquals("the footer loads the next page", 20, Old.rows(rows, 20));

		String keyword = all.getHouseList().get(0).getBuildingName();
		GetHouseListResponse found = server(false, keyword);
		list.findViewById(R.id.filterResult_search).performClick();
		EditText box = (EditText) list.findViewById(R.id.filterResult_keyword_searchContentTxt);
		box.requestFocus();
		box.setText(keyword);
		list.findViewById(R.id.filterResult_keyword_magnifyingImg).performClick();
		assertTrue(Flow.runUntil(() -> Old.count(rows) > 0 && Old.count(rows) <= found.getRankCount()
				&& keyword.equals(((House) rows.getItemAtPosition(0)).getBuildingName()), 10000));
		assertEquals(found.getRankCount().intValue(), Old.settled(rows));

		rows.performItemClick(null, 1, 1);
		Intent detail = Flow.nextStarted(HouseInfoActivity.class, 2000);
		long[] ids = new long[found.getHouseList().size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = found.getHouseList().get(i).getHouId();
		}
		assertArrayEquals(ids, detail.getLongArrayExtra("houseIds"));
		assertEquals(1, detail.getIntExtra("position", -1));
		assertEquals(1, detail.getIntExtra("type", 0));
	}
}
