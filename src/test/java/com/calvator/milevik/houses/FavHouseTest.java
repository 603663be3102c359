/*
 * Seeds the local favourites store with houses fetched from TestServer, then opens the favourites
 * list from UserActivity's first entry and checks what it shows. The first test saves two houses,
 * removes one through the long-press menu and clears the rest. The second saves 35 and taps the
 * footer until it goes, then checks that every saved house appears exactly once. Both tests write
 * favourites through dbCache.recordFavHouse with the argument 1, before the list screen is opened.
 */
package com.calvator.milevik.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.FavHouseListActivity;
import com.calvator.milevik.activity.UserActivity;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetHouseListRequest;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local favourites reached from the older user centre; a long press removes one, clearing
 * says how many went, and an empty list says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FavHouseTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void favouritesListRemoveOneAndClearAll() throws Exception {
		GetHouseListRequest request = new GetHouseListRequest();
		request.setCity(Old.app().getCityDomain());
		request.setPi(1);
		request.setQry(new QueryJson());
		// The first two houses of page 1 with an empty query are saved. This throws if the page
		// holds fewer than two.
		List<House> saved = Old.app().client.doJsonPost(request).getHouseList().subList(0, 2);
		for (House h : saved) {
			Old.app().dbCache.recordFavHouse(h, 1);
		}

		UserActivity user = Flow.launch(UserActivity.class, new Intent(Flow.app(), UserActivity.class));
		user.findViewById(R.id.user_layout1).performClick();
		FavHouseListActivity fav = (FavHouseListActivity) Flow.launch(Flow.nextStarted(FavHouseListActivity.class, 2000));
		assertEquals("二手房收藏", Old.text(fav, R.id.filterResult_txt));
		ListView rows = (ListView) fav.findViewById(R.id.filterResult_context);
		// Exactly the two saved houses must be listed. Order is not checked, so titles are
		// compared as a set below.
		assertEquals(2, Old.rows(rows, 2));
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			titles.add(((House) rows.getItemAtPosition(i)).getTitle());
		}
		assertTrue(titles.contains(saved.get(0).getTitle()) && titles.contains(saved.get(1).getTitle()));

		// The listener is called directly with a null view at position 0, with no touch involved.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		AlertDialog menu = (AlertDialog) Flow.dialog();
		shadowOf(menu).clickOnItem(0);
		// Both counts must reach 1, so the removal has reached the adapter and the settled list
		// and not just one of them.
		assertTrue("a long press removes one", Flow.runUntil(() -> Old.count(rows) == 1 && Old.settled(rows) == 1, 5000));

		ShadowToast.reset();
		fav.findViewById(R.id.filterResult_clear).performClick();
		((AlertDialog) Flow.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After confirming the clear, the test waits for the empty-list toast. The count toast
		// says 1 because one favourite was left after the removal.
		assertTrue(Flow.runUntil(() -> ShadowToast.showedToast("无记录！"), 5000));
		assertTrue("clearing says how many went", ShadowToast.showedToast("取消了1条收藏"));
		assertEquals(0, Old.count(rows));
	}

	@Test
	public void manyFavouritesAreListedOnceEach() throws Exception {
		GetHouseListRequest request = new GetHouseListRequest();
		request.setCity(Old.app().getCityDomain());
		request.setPi(1);
		// A page size of 35 fetches every house to save in one reply, more than the list's first
		// page of 10.
		request.setPs(35);
		request.setQry(new QueryJson());
		List<House> saved = Old.app().client.doJsonPost(request).getHouseList();
		assertEquals(35, saved.size());
		for (House h : saved) {
			Old.app().dbCache.recordFavHouse(h, 1);
		}
		UserActivity user = Flow.launch(UserActivity.class, new Intent(Flow.app(), UserActivity.class));
		user.findViewById(R.id.user_layout1).performClick();
		FavHouseListActivity fav = (FavHouseListActivity) Flow.launch(Flow.nextStarted(FavHouseListActivity.class, 2000));
		ListView rows = (ListView) fav.findViewById(R.id.filterResult_context);
		Old.rows(rows, 10);
		// Each pass taps the footer and waits for more rows or for the footer to go. If pages hold
		// 10, as the first wait expects, 35 houses take three taps: 20, 30, then 35.
		while (rows.getFooterViewsCount() > 0) {
			int before = Old.count(rows);
			rows.findViewById(R.id.list_foot_more).performClick();
			Flow.runUntil(() -> Old.count(rows) > before || rows.getFooterViewsCount() == 0, 5000);
		}
		Set<Long> shown = new HashSet<Long>();
		for (int i = 0; i < Old.count(rows); i++) {
			shown.add(((House) rows.getItemAtPosition(i)).getHouId());
		}
		// A count of 35 together with 35 distinct ids means no house is repeated or dropped.
		assertEquals("each saved house shows once", 35, Old.count(rows));
		assertEquals(35, shown.size());
	}
}
