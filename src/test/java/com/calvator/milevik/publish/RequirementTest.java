/*
 * Publishes two requirements through their forms and checks the toast naming how many brokers were
 * told. The buy form is filled from a SearchParams extra and needs a login first. That login
 * happens on the LoginActivity the form starts, and pausing and resuming the form lets it see the
 * login. The rent form is filled by hand: its region and board come from list dialogs and its area
 * from the AreaActivity picker, whose result Pub.pick hands back. The fresh token set up
 * beforehand spares the calls a token request.
 */
package com.calvator.milevik.publish;

import static com.calvator.milevik.publish.Pub.click;
import static com.calvator.milevik.publish.Pub.clickToast;
import static com.calvator.milevik.publish.Pub.pick;
import static com.calvator.milevik.publish.Pub.pickRow;
import static com.calvator.milevik.publish.Pub.text;
import static com.calvator.milevik.publish.Pub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AreaActivity;
import com.calvator.milevik.activity.LeasereqActivity;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.TradereqActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/**
 * A buy requirement prefilled from a search (logging in when the form asks) and a rent requirement
 * picked on the form reach the brokers of their region or board.
 */
@RunWith(RobolectricTestRunner.class)
public class RequirementTest {

	@Before
	public void setUp() {
		TestServer.start();
		Pub.freshToken();
	}

	@After
	public void tearDown() {
		Pub.tearDown();
	}

	@Test
	public void aBuyAndARentRequirementReachTheBrokersOfTheirArea() {
		// a search for 三室 in 西湖区-文三路, 90-120 ㎡, 200-300 万
		HashMap<String, String> search = new HashMap<String, String>();
		// Region and board codes go with their names, as a search would pass them.
		search.put("regionCode", "330106");
		search.put("regionName", "西湖区");
		search.put("boardName", "文三路");
		search.put("boardCode", "101");
		search.put("roomNode", "3");
		search.put("roomName", "三室");
		search.put("areaCode", "90-120");
		search.put("areaName", "90-120平米");
		search.put("priceCode", "200-300");
		SearchParams values = new SearchParams();
		values.setParams(search);
		ActivityController<TradereqActivity> buyScreen = Pub.start(
				new Intent(Flow.app(), TradereqActivity.class).putExtra("values", values));
		TradereqActivity buy = buyScreen.get();
		assertEquals("文三路", text(buy, R.id.loan_period));
		assertEquals("三室", text(buy, R.id.room_info));
		assertEquals("90-120平米", text(buy, R.id.rate_info));
		// The low end of the 200-300 price code gives 200 / 0.8 = 250.0.
		assertEquals("the price asked is the low end / 0.8", "250.0", text(buy, R.id.room_price));

		// Submitting before logging in only shows this toast and starts the login screen.
		assertEquals("请先登录", clickToast(buy, R.id.btn_submit));
		Pub.logIn(Pub.open(LoginActivity.class));
		buyScreen.pause().resume();
		click(buy, R.id.btn_submit);
		assertTrue("文三路's two brokers are told", Pub.waitToast("需求已发布，已通知2位经纪人"));
		assertTrue(buy.isFinishing());

		// a rent requirement: the whole of 上城区, 50-70 ㎡, 4000 元, another contact phone
		LeasereqActivity rent = Pub.launch(new Intent(Flow.app(), LeasereqActivity.class).putExtra("from", "test"));
		// Submitting an empty form fails first on the region.
		assertEquals("请选择区域", clickToast(rent, R.id.submit));
		BaseApplication app = (BaseApplication) Flow.app();
		// When the regions are not cached yet, the board row refuses with a toast, and the test
		// waits for the boards under 330102 before opening it again.
		if (new DataCache(app, app.getCity()).getRegions().isEmpty()) {
			assertEquals("正在加载区域，请稍后再试", clickToast(rent, R.id.boardLayout));
			assertTrue(Flow.runUntil(() -> !new DataCache(app, app.getCity()).getBoards("330102").isEmpty(), 10000));
		}
		click(rent, R.id.boardLayout);
		choose("上城区");
		// Choosing 不限 as the board selects the whole region, so the label shows only 上城区.
		choose("不限");
		assertEquals("上城区", text(rent, R.id.boardView));
		pick(rent, R.id.areaLayout, AreaActivity.class, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.pullLayoutListView);
			// The test waits for more than one row before taking row 1.
			assertTrue(Flow.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 10000));
			pickRow(list, 1);
		});
		assertEquals("50-70平米", text(rent, R.id.areaView));
		// Checks run in order: the rent is checked before the phone, and "12345" is then refused
		// as a phone number.
		assertEquals("请输入租金", clickToast(rent, R.id.submit));
		type(rent, R.id.priceEdit, "4000");
		type(rent, R.id.contactEdit, "12345");
		assertEquals("请输入正确的手机号", clickToast(rent, R.id.submit));
		type(rent, R.id.contactEdit, "13900000077");
		click(rent, R.id.submit);
		assertTrue("上城区's two brokers are told", Pub.waitToast("需求已发布，已通知2位经纪人"));
		assertTrue(rent.isFinishing());
	}

	/** Taps the item of that name in the list dialog on top. */
	private static void choose(String name) {
		// Matches items by their toString, taps the first match using its position as the id, and
		// fails when no item matches.
		AlertDialog dialog = (AlertDialog) Flow.dialog();
		ListView items = dialog.getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (name.equals(items.getItemAtPosition(i).toString())) {
				items.performItemClick(null, i, i);
				Flow.step();
				return;
			}
		}
		throw new AssertionError(name + " is not offered");
	}
}
