/*
 * Drives the price-check screen under Robolectric against TestServer and compares what it shows
 * with replies fetched straight from the same price endpoint. index builds that request,
 * lastListingPrice turns a reply into the label the screen should show, and shown reads the label
 * off the screen, so each check compares two strings. The test first waits for city-wide prices
 * and then picks a region. After the pick it follows the screen to the estate list and to the
 * recent-deals screen.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BuildListActivity;
import com.calvator.milevik.activity.CheckHouseActivity;
import com.calvator.milevik.activity.RecentBoughtActivity;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The city's house prices, the regions' prices and recommended houses; a region picked reloads
 * its prices; the regions' recent deals and the estates of the region open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCheckTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	/**
	 * The body is a fixed JSON object for hangzhou over six months. region is spliced in just
	 * before the closing brace, so it must be empty or start with a comma, as in
	 * ",\"RegionCode\":\"X\"".
	 */
	private static JsonObject index(String region) throws Exception {
		return Estates.ask("api/price/getindex", "{\"City\":\"hangzhou\",\"Months\":6,\"IsGetCount\":true,"
				+ "\"IsGetRegionPrice\":true,\"IsGetRecommendTrade\":true" + region + "}");
	}

	private static String lastListingPrice(JsonObject index) {
		JsonArray prices = index.getAsJsonObject("HangExchangePriceChart").getAsJsonArray("BuildingPrice");
		// The expected label uses the last BuildingPrice entry, the newest point of the chart. An
		// empty array throws here instead of returning a label.
		return "挂牌均价：" + prices.get(prices.size() - 1).getAsLong() + "元/平米";
	}

	private static String shown(CheckHouseActivity a) {
		TextView price = (TextView) a.findViewById(R.id.buildingPrice);
		// Returns "" while the view is absent, so the runUntil comparisons keep failing instead of
		// throwing before the layout exists.
		return price == null ? "" : price.getText().toString();
	}

	@Test
	public void showsThePricesAndReloadsThemForThePickedRegion() throws Exception {
		final CheckHouseActivity a = Flow.launch(CheckHouseActivity.class, new Intent(Flow.app(), CheckHouseActivity.class));
		final JsonObject city = index("");
		// City prices must match before any region is touched, so the region checks below start
		// from a loaded screen.
		assertTrue(Flow.runUntil(() -> shown(a).equals(lastListingPrice(city)), 20000));
		Flow.step();
		String firstRegion = city.getAsJsonObject("RegionPriceResult").getAsJsonArray("RegionPrices").get(0)
				.getAsJsonObject().get("RegionName").getAsString();
		assertTrue(Estates.allText(a).contains(firstRegion));

		// no regions kept yet: they are fetched, and the next tap offers them
		a.findViewById(R.id.region_layout).performClick();
		assertEquals("区域数据加载中，请稍后再试", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// This cache for hangzhou is read only to learn when the regions fetched after the first
		// tap have been stored.
		final DataCache cache = new DataCache(Flow.app(), "hangzhou");
		assertTrue(Flow.runUntil(() -> cache.getRegions().size() > 0, 20000));
		a.findViewById(R.id.region_layout).performClick();
		AlertDialog regions = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Two dialogs follow each other and item 0 is picked in each. The step between lets the
		// second dialog appear before it is read.
		shadowOf(regions).clickOnItem(0);
		Flow.step();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		String region = cache.getRegions().get(0).getName();
		assertEquals(region + "房价走势", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		// The expected label for the picked region comes from the same endpoint with that region's
		// RegionCode added.
		final JsonObject picked = index(",\"RegionCode\":\"" + cache.getRegions().get(0).getCode() + "\"");
		assertTrue(Flow.runUntil(() -> shown(a).equals(lastListingPrice(picked)), 20000));

		a.findViewById(R.id.right2).performClick();
		// The estate list must receive the picked region's code under "regionCode" in the
		// SearchParams passed as "values".
		Intent estates = Flow.nextStarted(BuildListActivity.class, 2000);
		assertEquals(cache.getRegions().get(0).getCode(),
				((SearchParams) estates.getSerializableExtra("values")).getValues().get("regionCode"));

		a.findViewById(R.id.fragment_region_price_layout).performClick();
		RecentBoughtActivity recent = Flow.launch(RecentBoughtActivity.class,
				Flow.nextStarted(RecentBoughtActivity.class, 2000));
		// The recent-deals screen is checked for its heading and for the first region name taken
		// from the city reply.
		assertTrue(Estates.allText(recent).contains("近期成交"));
		assertTrue(Estates.allText(recent).contains(firstRegion));
	}
}
