/*
 * Drives the estate list, an estate's detail and its deal records against TestServer, checking
 * them against data fetched straight through the app's client. One Building picked after a keyword
 * search is followed into the detail and the lease-list intent. It is then followed into the deals
 * screen, which is opened twice: from the detail's button and through
 * BuildingVolsActivity.startThis. The second test expects an unknown estate to show the data-error
 * toast and finish.
 */
package com.calvator.milevik.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BuildingInfoActivity;
import com.calvator.milevik.activity.BuildingListActivity;
import com.calvator.milevik.activity.BuildingVolsActivity;
import com.calvator.milevik.activity.HouseListActivity;
import com.calvator.milevik.model.Building;
import com.calvator.milevik.model.VolDetail;
import com.calvator.milevik.request.GetBuildingVolsRequest;
import com.calvator.milevik.response.GetBuildingVolsResponse;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The estates from the grid, searched by keyword, an estate's detail with its
 * house counts, and its deal records.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void estatesSearchOpenTheDetailItsHousesAndDeals() throws Exception {
		// Grid entry 3 of the home screen opens the estate list.
		BuildingListActivity list = (BuildingListActivity) Flow.launch(Old.grid(Old.home(), 3));
		ListView rows = (ListView) list.findViewById(R.id.building_list_context);
		// A full first page of 10 is awaited before searching, so the "fewer than 10" check below
		// shows the search replaced it.
		Old.rows(rows, 10);
		EditText box = (EditText) list.findViewById(R.id.keyword_searchContentTxt);
		box.setText("西溪");
		list.findViewById(R.id.keyword_magnifyingImg).performClick();
		assertTrue(Flow.runUntil(() -> Old.count(rows) > 0 && Old.count(rows) < 10, 10000));
		for (int i = 0; i < Old.settled(rows); i++) {
			Building b = (Building) rows.getItemAtPosition(i);
			// A match may sit in the name or the address, so both are joined. The assertion
			// message shows the joined text when a row fails.
			assertTrue(b.getBuildingName() + b.getAddress(), (b.getBuildingName() + b.getAddress()).contains("西溪"));
		}
		Building estate = (Building) rows.getItemAtPosition(0);
		rows.performItemClick(null, 0, 0);
		BuildingInfoActivity info = (BuildingInfoActivity) Flow.launch(Flow.nextStarted(BuildingInfoActivity.class, 2000));
		assertTrue(Flow.runUntil(() -> estate.getBuildingName().equals(Old.text(info, R.id.building_info_name)), 10000));
		assertEquals(String.valueOf(estate.getHouseTradeAmount()), Old.text(info, R.id.building_info_houseTradeAmount));
		// The same trade count appears twice: bare in one view and as "约N套" in the other.
		assertEquals("约" + estate.getHouseTradeAmount() + "套", Old.text(info, R.id.sellcount));

		info.findViewById(R.id.building_info_houseLeaseAmount).performClick();
		Intent leases = Flow.nextStarted(HouseListActivity.class, 1000);
		// The lease button starts the house list with type 2 and the estate's id as "buildingId".
		assertEquals(2, leases.getIntExtra("type", 0));
		assertEquals(estate.getBuildingID().longValue(), leases.getLongExtra("buildingId", 0));

		info.findViewById(R.id.building_info_vols).performClick();
		BuildingVolsActivity vols = (BuildingVolsActivity) Flow.launch(Flow.nextStarted(BuildingVolsActivity.class, 1000));
		assertEquals(estate.getBuildingName(), Old.text(vols, R.id.building_vol_list_txt));
		GetBuildingVolsRequest request = new GetBuildingVolsRequest();
		request.setCity(Old.app().getCityDomain());
		request.setId(estate.getBuildingID());
		request.setPi(1);
		// Page 1 of the deals is fetched directly with the same city and estate id, and gives the
		// count and first deal the screen must match.
		GetBuildingVolsResponse deals = Old.app().client.doGet(request);
		ListView dealRows = (ListView) vols.findViewById(R.id.building_vol_list_context);
		// The rows are awaited up to TotalCount, so equality means the screen lists every deal the
		// server reports.
		assertEquals(deals.getTotalCount().intValue(), Old.rows(dealRows, deals.getTotalCount()));
		VolDetail deal = deals.getVolList().get(0);
		assertTrue(Old.texts(vols).contains("成交日期: " + deal.getExDate()));
		// the total is in 元: per m² it comes near the estate's listed 元/平米
		assertEquals(estate.getHangPrice(), deal.getPrice() / deal.getArea(), estate.getHangPrice() / 4);

		// startThis is called with the detail as its context, and must open a deals screen that
		// shows the same name and row count.
		BuildingVolsActivity.startThis(info, estate.getBuildingID(), estate.getBuildingName());
		BuildingVolsActivity helper = (BuildingVolsActivity) Flow.launch(Flow.nextStarted(BuildingVolsActivity.class, 1000));
		assertEquals("the start helper names the estate", estate.getBuildingName(), Old.text(helper, R.id.building_vol_list_txt));
		assertEquals(deals.getTotalCount().intValue(), Old.rows((ListView) helper.findViewById(R.id.building_vol_list_context), deals.getTotalCount()));
	}

	@Test
	public void anEstateThatFailsToLoadSaysSoAndCloses() {
		Intent intent = new Intent(Old.app(), BuildingInfoActivity.class);
		intent.putExtra("buildingId", 987654321L);
		ShadowToast.reset();
		BuildingInfoActivity info = Flow.launch(BuildingInfoActivity.class, intent);
		// An estate that fails to load shows "数据异常!", not the broker screen's "网络异常!".
		assertEquals("数据异常!", Old.toast());
		assertTrue(info.isFinishing());
	}
}
