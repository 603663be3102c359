/*
 * Walks one user through the publishing screens with the Pub and Flow helpers: MineActivity opens
 * MyPushHouseActivity, whose 发布 button opens PublishActivity, which opens SellActivity or
 * RentOutActivity. Each form's result goes back up the chain with answer, and the listing tabs
 * then show the new rows. The order of steps matters: submitting the sale is where the user logs
 * in, and the rental form relies on that session. Rows are looked up again by estate name rather
 * than kept, because republishing gives a listing a new id. setUp calls TestServer.start and
 * Pub.freshToken, and Pub.tearDown runs afterwards.
 */
package com.calvator.milevik.publish;

import static com.calvator.milevik.publish.Pub.answer;
import static com.calvator.milevik.publish.Pub.click;
import static com.calvator.milevik.publish.Pub.clickToast;
import static com.calvator.milevik.publish.Pub.pick;
import static com.calvator.milevik.publish.Pub.pickRow;
import static com.calvator.milevik.publish.Pub.text;
import static com.calvator.milevik.publish.Pub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.GuJiaActivity;
import com.calvator.milevik.activity.HouseBrokerListActivity;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.activity.MyPushHouseActivity;
import com.calvator.milevik.activity.PublishActivity;
import com.calvator.milevik.activity.RentOutActivity;
import com.calvator.milevik.activity.RoomCountActivity;
import com.calvator.milevik.activity.SearchActivity;
import com.calvator.milevik.activity.SellActivity;
import com.calvator.milevik.bean.BasePublish;
import com.calvator.milevik.bean.BrokerList;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;
import com.calvator.milevik.start.Flow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From the user centre's "my listings", a user publishes a house for sale (logging in when the
 * form asks) and one to let, sees both listed, opens the brokers interested in the sale and takes
 * the rental down.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {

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
	public void aUserPublishesASaleAndARentalSeesBothAndTakesOneDown() {
		MineActivity mine = Pub.launch(new Intent(Flow.app(), MineActivity.class));
		click(mine, R.id.layout_publish);
		MyPushHouseActivity listings = Pub.open(MyPushHouseActivity.class);

		// 发布 → 我要卖房; not logged in, submitting sends the user to log in first
		click(listings, R.id.right2);
		// The intent is kept so the publish screen's result can later be answered back to the
		// listings screen with it.
		Intent publishRequest = Pub.next(PublishActivity.class);
		PublishActivity publish = Pub.launch(publishRequest);
		click(publish, R.id.publish_sell_layout);
		Intent sellRequest = Pub.next(SellActivity.class);
		ActivityController<SellActivity> sellScreen = Pub.start(sellRequest);
		SellActivity sell = sellScreen.get();
		// the title bar: 估价 opens the valuation, the back arrow closes the form
		click(sell, R.id.right2);
		Pub.next(GuJiaActivity.class);
		click(sell, R.id.left);
		assertTrue(sell.isFinishing());
		// The first form was closed with the back arrow, so a new request and controller are
		// needed for the form actually filled in.
		click(publish, R.id.publish_sell_layout);
		sellRequest = Pub.next(SellActivity.class);
		sellScreen = Pub.start(sellRequest);
		sell = sellScreen.get();
		// The login hint shows because no user has logged in yet.
		assertTrue(Pub.shows(sell.findViewById(R.id.login_hint)));
		assertEquals("请先登录", clickToast(sell, R.id.btn_submit));
		Pub.logIn(Pub.open(LoginActivity.class));
		// The hint only disappears after pause().resume(), so the form checks the login state when
		// it resumes.
		sellScreen.pause().resume();
		assertFalse(Pub.shows(sell.findViewById(R.id.login_hint)));

		// Each submit shows a toast for the first missing field, in the order 小区, 户型, 面积, 总价, and
		// each field is filled just before the next check.
		assertEquals("请选择小区", clickToast(sell, R.id.btn_submit));
		pickEstate(sell, R.id.building_layout, "文鼎", "文鼎苑");
		assertEquals("文鼎苑", text(sell, R.id.building_name));
		assertEquals("请选择户型", clickToast(sell, R.id.btn_submit));
		// Room row index 2 reads 三室, and the listing later reports a room count of 3.
		pickRoom(sell, R.id.floor_layout, 2);
		assertEquals("三室", text(sell, R.id.floor_text));
		assertEquals("请输入面积", clickToast(sell, R.id.btn_submit));
		type(sell, R.id.area_edit, "89");
		assertEquals("请输入总价", clickToast(sell, R.id.btn_submit));
		type(sell, R.id.price_unit_edit, "40000");
		click(sell, R.id.type_layout);
		((AlertDialog) Flow.dialog()).getListView().performItemClick(null, 0, 0);
		// The first item of the type dialog is 住宅.
		Flow.step();
		assertEquals("住宅", text(sell, R.id.sell_type_text));
		click(sell, R.id.date_layout);
		DatePickerDialog date = (DatePickerDialog) Flow.dialog();
		// DatePicker months count from 0, so (2030, 0, 5) shows as 2030-01-05.
		date.getDatePicker().updateDate(2030, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.step();
		assertEquals("2030-01-05", text(sell, R.id.sell_date_text));
		confirm(sell, R.id.btn_submit);
		// Area 89 times unit price 40000 is 3,560,000, and the total shown is that divided by
		// 10,000, i.e. 356.0.
		assertEquals("the total is worked out from the unit price", "356.0", text(sell, R.id.total_price_edit));
		assertPublished(sell, 0);
		// The sale form's result closes the publish screen, and the publish screen's result then
		// reaches the listings.
		answer(publish, sellRequest, sell);
		assertTrue(publish.isFinishing());
		answer(listings, publishRequest, publish);

		BasePublish sale = row(listings, R.id.list_sell_house, "文鼎苑");
		assertEquals(356f, sale.getPrice(), 0.01f);
		assertEquals(Integer.valueOf(3), sale.getRoomCount());

		// 发布 → 我要出租, now logged in
		click(listings, R.id.tablease_layout);
		click(listings, R.id.right2);
		publishRequest = Pub.next(PublishActivity.class);
		assertEquals(1, publishRequest.getIntExtra("PublishType", -1));
		publish = Pub.launch(publishRequest);
		click(publish, R.id.publish_rent_layout);
		Intent rentRequest = Pub.next(RentOutActivity.class);
		RentOutActivity rent = Pub.launch(rentRequest);
		// The user logged in during the sale, so the rental form shows no login tip.
		assertFalse(Pub.shows(rent.findViewById(R.id.loginTipText)));
		pickEstate(rent, R.id.rent_building_layout, "嘉绿", "嘉绿苑");
		pickRoom(rent, R.id.rent_room_layout, 1);
		type(rent, R.id.rent_area_text, "60");
		assertEquals("请输入租金", clickToast(rent, R.id.rent_submit_button));
		type(rent, R.id.rent_price_text, "4500");
		type(rent, R.id.rent_deposit_text, "9000");
		confirm(rent, R.id.rent_submit_button);
		assertPublished(rent, 1);
		answer(publish, rentRequest, rent);
		answer(listings, publishRequest, publish);

		BasePublish rental = row(listings, R.id.list_push_house, "嘉绿苑");
		// The rental's description is built from the 9000 deposit.
		assertEquals("押金9000元", rental.getDescription());
		// Fetched again after the list reloaded, so the id used below is the current one.
		sale = row(listings, R.id.list_sell_house, "文鼎苑");

		// the brokers the sale reached: one can be called
		ListView sales = list(listings, R.id.list_sell_house);
		pickRow(sales, position(sales, "文鼎苑"));
		Intent brokersRequest = Pub.next(HouseBrokerListActivity.class);
		// Tapping the sale row opens its brokers with the listing's id as publishId.
		assertEquals(sale.getId().longValue(), brokersRequest.getLongExtra("publishId", 0));
		HouseBrokerListActivity brokers = Pub.launch(brokersRequest);
		ListView brokerList = list(brokers, R.id.customer_datalist);
		// Header views come first in the ListView, so the first broker is at the header count.
		int first = brokerList.getHeaderViewsCount();
		assertTrue("brokers answered", Flow.runUntil(() -> brokerList.getItemAtPosition(first) instanceof BrokerList, 10000));
		BrokerList broker = (BrokerList) brokerList.getItemAtPosition(first);
		rowView(brokerList, first).findViewById(R.id.push_broker_call).performClick();
		// The call button starts ACTION_DIAL with a tel: URI of that broker's phone.
		Intent call = Flow.nextStarted(2000);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + broker.getPhone(), call.getDataString());

		// a long press offers to publish a listing again, as it was, or to take it down
		click(listings, R.id.tabtrade_layout);
		republish(listings, R.id.list_sell_house, sale, "类型:住宅，看房日期:2030-01-05");
		click(listings, R.id.tablease_layout);
		ListView rentals = list(listings, R.id.list_push_house);
		republish(listings, R.id.list_push_house, rental, "押金9000元");
		// Menu item 1 is 取消发布; only the rental is removed, and the sale list is checked to be
		// unaffected.
		menu(rentals, position(rentals, "嘉绿苑"), "取消发布", 1);
		assertTrue(Pub.waitToast("已取消发布"));
		assertEquals(-1, position(rentals, "嘉绿苑"));
		assertTrue("the sale stays", position(sales, "文鼎苑") >= 0);
	}

	/** 重新发布: the listing is listed anew with its description. */
	private static void republish(Activity listings, int listId, BasePublish old, String description) {
		ListView list = list(listings, listId);
		// Item 0 of the long-press menu is 重新发布.
		menu(list, position(list, old.getBuildingName()), "重新发布", 0);
		assertTrue(Pub.waitToast("重新发布成功，已通知2位经纪人"));
		// Republishing yields a row with a new id, so the wait ends once the row under that estate
		// carries a different id from the old one.
		assertTrue("listed anew", Flow.runUntil(() -> !old.getId().equals(row(listings, listId, old.getBuildingName()).getId()), 10000));
		TextView content = (TextView) rowView(list, position(list, old.getBuildingName())).findViewById(R.id.push_content);
		// The row text ends with 。 followed by the description, so only that tail is compared.
		assertTrue(content.getText().toString().endsWith("。" + description));
	}

	/** Long-presses the row and picks the menu item that names. */
	private static void menu(ListView list, int at, String name, int item) {
		View row = rowView(list, at);
		// The listener must return false, leaving the press unconsumed so the context menu below
		// can open.
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, row, at, list.getItemIdAtPosition(at)));
		list.showContextMenuForChild(row);
		Flow.step();
		AlertDialog menu = (AlertDialog) Flow.dialog();
		// The item's label is checked before it is clicked, so a reordered menu fails here and not
		// later.
		assertEquals(name, menu.getListView().getAdapter().getItem(item).toString());
		menu.getListView().performItemClick(null, item, item);
	}

	private static ListView list(Activity screen, int id) {
		// Unwraps the pull-to-refresh wrapper so positions and getItemAtPosition refer to the
		// inner ListView, headers included.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The row view of that list position, as laid out on the screen. */
	private static View rowView(ListView list, int position) {
		// A ListView keeps child views only for visible rows, so the child index is the position
		// minus the first visible position; the wait lasts until that row is laid out.
		assertTrue(Flow.runUntil(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null, 5000));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void pickEstate(Activity form, int row, String keyword, String name) {
		// A keyword such as 文鼎 is typed into SearchActivity, and the row whose name is the full
		// estate name, such as 文鼎苑, is picked.
		pick(form, row, SearchActivity.class, search -> {
			type(search, R.id.search_key, keyword);
			ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_list)).getRefreshableView();
			assertTrue("the search answers", Flow.runUntil(() -> position(list, name) >= 0, 10000));
			pickRow(list, position(list, name));
		});
	}

	/**
	 * Matches search rows (Building) by name and listing rows (BasePublish) by building name; -1
	 * means absent, which the take-down check relies on.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof Building && name.equals(((Building) item).getName())) {
				return i;
			}
			if (item instanceof BasePublish && name.equals(((BasePublish) item).getBuildingName())) {
				return i;
			}
		}
		return -1;
	}

	private static void pickRoom(Activity form, int row, int index) {
		pick(form, row, RoomCountActivity.class, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.roomListView);
			// Waits until the list has more rows than index, so the row picked exists.
			assertTrue(Flow.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > index, 10000));
			pickRow(list, index);
		});
	}

	/** Submits and answers the prompt that the listing was sent, which closes the form. */
	private static void confirm(Activity form, int submit) {
		click(form, submit);
		// The confirmation dialog appears only after the submit is answered, so it is awaited
		// before its button is pressed.
		assertTrue("the form says it was sent", Flow.runUntil(() -> Flow.dialog() instanceof AlertDialog, 10000));
		((AlertDialog) Flow.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.step();
	}

	private static void assertPublished(Activity form, int type) {
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// PublishType is 0 for the sale form and 1 for the rental form.
		assertEquals(type, shadowOf(form).getResultIntent().getIntExtra("PublishType", -1));
	}

	/** The listing of that estate in the tab's list, once the list shows it. */
	private static BasePublish row(Activity listings, int listId, String name) {
		ListView list = list(listings, listId);
		assertTrue(name + " is listed", Flow.runUntil(() -> position(list, name) >= 0, 10000));
		// The position is looked up again after the wait because rows may have moved while the
		// list reloaded.
		BasePublish p = (BasePublish) list.getItemAtPosition(position(list, name));
		assertNotNull(p);
		return p;
	}
}
