/*
 * Opens the detail screen of estate 1001 and compares what it shows with the server's getdetail
 * answer, which is fetched again into server before each test. One test reads the header texts,
 * the static map, the sale tab's offline retry and its rows, and the bus and subway text of a
 * second estate. Another follows the links to transactions and the map, checks the share
 * parameters and the shared page, and closes the screen with a real touch. The last checks that
 * collecting needs a login, then toggles the server's collected state both ways.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BuildInfoActivity;
import com.calvator.milevik.activity.ExChangeListActivity;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The estate detail shows the server's estate, its houses for sale, its links (transactions,
 * map), shares it, and collects and uncollects it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateDetailTest {
	private JsonObject server;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		server = Estates.ask("api/building/getdetail", "{\"City\":\"hangzhou\",\"Id\":1001}");
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	private BuildInfoActivity open() {
		return open(1001L);
	}

	/**
	 * Waits up to 20 s for the collect checkbox as the sign that the detail view exists. It then
	 * runs one more step, so views filled in that pass are ready before a test reads them.
	 */
	private BuildInfoActivity open(long id) {
		final BuildInfoActivity a = Flow.launch(BuildInfoActivity.class,
				new Intent(Flow.app(), BuildInfoActivity.class).putExtra("id", id));
		assertTrue(Flow.runUntil(() -> a.findViewById(R.id.collect_checkbox) != null, 20000));
		Flow.step();
		return a;
	}

	private static String text(BuildInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEstateAndItsHousesForSale() throws Exception {
		BuildInfoActivity a = open();
		String name = server.get("BuildingName").getAsString();
		assertTrue(Estates.allText(a).contains(name));
		// The price is a double joined into the string, so it reads in Java's double form: an
		// average of 25000 gives 挂牌均价：25000.0元/平米.
		assertEquals("挂牌均价：" + server.get("BuildAvgPrice").getAsDouble() + "元/平米", text(a, R.id.build_avg));
		assertEquals(server.get("TradeCount").getAsLong() + "套", text(a, R.id.tradeCount));
		assertTrue(text(a, R.id.other_info).contains("地址：" + server.get("Address").getAsString()));
		ImageView map = (ImageView) a.findViewById(R.id.fragment_build_detail_map_image);
		assertTrue("the intro's static map is shown", Flow.runUntil(() -> map.getDrawable() instanceof BitmapDrawable, 10000));

		// offline the sale tab offers 重新加载, which loads it once the network is back
		NetworkInfo network = Estates.offline();
		a.findViewById(R.id.tradeLayout).performClick();
		Flow.step();
		View retry = a.findViewById(R.id.retryBtn);
		assertTrue(Flow.runUntil(() -> retry.isShown(), 5000));
		Estates.online(network);
		retry.performClick();
		final ListView trades = ((PullToRefreshListView) a.findViewById(R.id.tradeList)).getRefreshableView();
		assertTrue(Flow.runUntil(() -> !Estates.items(trades).isEmpty(), 20000));
		// Only page 1 is asked for, so the row count must equal the size of the first page.
		JsonObject sale = Estates.ask("api/trade/getlist", "{\"City\":\"hangzhou\",\"BuildingId\":1001,\"Pi\":1}");
		List<Object> rows = Estates.items(trades);
		assertEquals(sale.getAsJsonArray("List").size(), rows.size());
		Trade first = (Trade) rows.get(0);
		assertFalse("a row bound to a house without a picture drops the earlier one",
				Flow.keepsOldPicture(trades, R.id.house_item_pic, () -> first.setPic(null)));
		Estates.clickItem(trades, first);
		Intent house = Flow.nextStarted(NewDetailPageActivity.class, 2000);
		// Read through getExtras().get, the value is compared as an object. The screen must
		// therefore put it with the same type that getId returns.
		assertEquals(first.getId(), house.getExtras().get("postion"));
		assertEquals(1, house.getIntExtra("type", 0));

		// an estate with bus and subway lines near lists them apart
		JsonObject both = Estates.ask("api/building/getdetail", "{\"City\":\"hangzhou\",\"Id\":1002}");
		// The two line lists are expected joined by three spaces, bus lines first.
		assertEquals(both.get("BusLines").getAsString() + "   " + both.get("SubWayLines").getAsString(),
				text(open(1002L), R.id.fragment_round_tv_bus));
	}

	@Test
	public void linksToItsTransactionsAndMapAndSharesItsPage() throws Exception {
		BuildInfoActivity a = open();
		String name = server.get("BuildingName").getAsString();

		a.findViewById(R.id.toMore).performClick();
		Intent deals = Flow.nextStarted(ExChangeListActivity.class, 2000);
		assertEquals(1001L, deals.getLongExtra("buildId", 0));
		assertEquals(name, deals.getStringExtra("buildName"));

		a.findViewById(R.id.fragment_build_detail_map_layout).performClick();
		Intent map = Flow.nextStarted(BuildMapActivity.class, 2000);
		assertEquals(name, map.getStringExtra("locationName"));
		assertEquals(server.get("GisLat").getAsDouble(), map.getDoubleExtra("locationLat", 0), 1e-9);

		// Counting the recorded shares first makes any earlier shares irrelevant; the new one
		// lands at index before.
		int before = ShareSDK.getShared().size();
		a.findViewById(R.id.right2).performClick();
		assertEquals(before + 1, ShareSDK.getShared().size());
		Platform.ShareParams shared = ShareSDK.getShared().get(before);
		assertEquals(name, shared.getString("title"));
		// The page at the shared URL is read whole, because the \A delimiter makes the stream one
		// token, and it must contain the estate's name.
		try (Scanner page = new Scanner(new URL(shared.getString("url")).openStream(), StandardCharsets.UTF_8.name())) {
			assertTrue(page.useDelimiter("\\A").next().contains(name));
		}

		// a finger on the back arrow closes the page, sharing nothing more
		View back = a.findViewById(R.id.left);
		// The back arrow's centre is computed in window coordinates, and a down then an up event
		// are sent through the decor view. The arrow is reached by hit testing, as a finger would
		// reach it, not through performClick.
		int[] at = new int[2];
		back.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Flow.step();
		assertTrue(a.isFinishing());
		// An unchanged share count shows that the tap did not also reach the share button.
		assertEquals(before + 1, ShareSDK.getShared().size());
	}

	@Test
	public void collectsAndUncollectsOnTheServerOnceLoggedIn() throws Exception {
		BuildInfoActivity a = open();
		CheckBox collect = (CheckBox) a.findViewById(R.id.collect_checkbox);

		// without a user: nothing is kept and the login screen opens
		collect.performClick();
		assertFalse(collect.isChecked());
		// String.valueOf turns a missing toast into "null", so the comparison fails instead of
		// throwing.
		assertEquals("请先登录", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertNotNull(Flow.nextStarted(LoginActivity.class, 2000));

		// ask sends the stored cookie, so the iscollected queries below run in the session that
		// login keeps.
		Estates.login();
		String isCollected = "{\"City\":\"hangzhou\",\"InfoId\":1001,\"Type\":4}";
		collect.performClick();
		assertTrue(Flow.runUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
		assertTrue(collect.isChecked());
		// The answer carries NewId only while the estate is collected, and it is checked after
		// each toggle.
		assertTrue(Estates.ask("api/collector/iscollected", isCollected).has("NewId"));

		collect.performClick();
		assertTrue(Flow.runUntil(() -> "已取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
		assertFalse(collect.isChecked());
		assertFalse(Estates.ask("api/collector/iscollected", isCollected).has("NewId"));
	}
}
