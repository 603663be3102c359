/*
 * Drives a 求购 request end to end. The home screen's grid opens the request list, the add screen is
 * filled in through its dialogs and selection lists, and submitting brings up a success dialog.
 * The test then asks the server for the conversations it opened with the matched brokers. The
 * private helpers work on the add screen's selection lists, whose items are maps read by key, and
 * on its one-field input dialogs. Each test starts the test server and, through Pub.tearDown, ends
 * every screen it built.
 */
package com.calvator.milevik.publish;

import static com.calvator.milevik.publish.Pub.click;
import static com.calvator.milevik.publish.Pub.clickToast;
import static com.calvator.milevik.publish.Pub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.activity.MessageGroupAddActivity;
import com.calvator.milevik.activity.MessageGroupListActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.model.Dialog;
import com.calvator.milevik.request.GetListDialogRequest;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's 7th item lists the user's past 求购 requests and composes a new one: the
 * contact is required and its name limited to 12 (a Chinese character counting 2); the request
 * reaches the server's brokers and is kept in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestToBrokersTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Pub.tearDown();
	}

	@Test
	public void aBuyRequestFromTheMainScreenReachesTheBrokersAndIsKept() {
		// The message user id is seeded before home launches so that conversations can later be
		// looked up under 10001.
		BaseApplication app = (BaseApplication) Flow.app();
		// the message user the chat plug-in keeps for the logged-in 13800000001
		app.getSharedPreferences("chat_message", 0).edit().putLong("user_id", 10001L).commit();
		HomeActivity home = Pub.launch(new Intent(app, HomeActivity.class));
		// The grid opens screens that need the regions, the boards and the prices, so the test
		// waits until all three caches hold this city's data.
		assertTrue("home loads the city's lists", Flow.runUntil(() -> app.getRegionMap().get(app.getCityDomain()) != null
				&& app.getBoardMap().get("330102") != null && app.getPriceMap().get(app.getCityDomain() + 1) != null, 20000));
		// Drains every activity home started while loading, so the next lookup only sees what the
		// grid click starts.
		while (Flow.nextStarted(100) != null) {
		}
		GridView grid = (GridView) home.findViewById(R.id.home_contentGridview);
		// Position 6 is the seventh item, and its id is passed as 7.
		grid.performItemClick(null, 6, 7);
		Intent listRequest = Pub.next(MessageGroupListActivity.class);
		assertEquals(4, listRequest.getIntExtra("type", 0));
		// The controller is kept so the list can be paused and resumed later to reload it.
		ActivityController<MessageGroupListActivity> listScreen = Pub.start(listRequest);
		MessageGroupListActivity list = listScreen.get();
		assertEquals("我的求购", text(list, R.id.message_group_list_txt));
		assertEquals("无记录！", text(list, R.id.message_group_list_empty));
		assertTrue(Pub.shows(list.findViewById(R.id.message_group_list_empty)));

		click(list, R.id.message_group_list_add);
		MessageGroupAddActivity add = Pub.open(MessageGroupAddActivity.class);
		assertEquals("求购", text(add, R.id.message_group_add_txt));
		assertEquals("联系方式不能为空!", clickToast(add, R.id.message_group_add_confirm));

		// Seven Chinese characters count 7 × 2 = 14, which is over 12, so the name is refused with
		// this toast.
		assertEquals("长度不得超过12个字符，一个汉字等于2个字符!", enter(add, R.id.message_group_add_contact_name, "张三李四王五赵"));
		// A refused name leaves the shown contact name empty.
		assertEquals("", text(add, R.id.message_group_add_contact_nameTxt));
		// Three characters count 3 × 2 = 6, which is within 12, so this one is accepted.
		enter(add, R.id.message_group_add_contact_name, "张先生");
		enter(add, R.id.message_group_add_contact_tel, "13900000088");
		assertEquals("张先生", text(add, R.id.message_group_add_contact_nameTxt));

		click(add, R.id.message_group_add_region_layount);
		// The board list only fills once a region is tapped, which is why tap waits for the row.
		tap(add, R.id.message_group_add_selectItemRegion, "上城区");
		tap(add, R.id.message_group_add_selectItemBoard, "湖滨");
		assertTrue(Pub.shows(add.findViewById(R.id.message_group_add_mainLayout)));
		assertEquals("上城区-湖滨", text(add, R.id.message_group_add_region));
		click(add, R.id.message_group_add_price_layount);
		ListView prices = (ListView) add.findViewById(R.id.message_group_add_selectItem);
		// The second price row is taken by its name, so the test does not depend on the server's
		// price wording.
		String price = name(prices, 1);
		tap(add, R.id.message_group_add_selectItem, price);
		assertEquals(price, text(add, R.id.message_group_add_price));
		click(add, R.id.message_group_add_roomCount_layount);
		// Reads the texts visible on the room-type list and checks that names such as 二室 show
		// while codes such as 2 do not.
		List<String> rooms = Flow.texts(add.getWindow().getDecorView());
		assertTrue(rooms.contains("二室"));
		assertFalse("a room type shows its name only, not its code", rooms.contains("2"));
		tap(add, R.id.message_group_add_selectItem, "不限");

		click(add, R.id.message_group_add_confirm);
		// Submitting is asynchronous, so the test polls until the success dialog is the one on
		// top.
		assertTrue("the server matched brokers", Flow.runUntil(() -> Flow.dialog() instanceof AlertDialog
				&& "消息发布成功!".equals(String.valueOf(shadowOf((AlertDialog) Flow.dialog()).getTitle())), 10000));
		((AlertDialog) Flow.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.step();
		assertTrue(add.isFinishing());
		assertEquals("the contact is kept", "张先生", app.dbCache.getValue("contactName"));
		// The newest record of type 4, the same type the list was opened with, carries the request
		// id that the brokers' conversations refer to.
		String reqId = app.dbCache.getSubjectGroupRecords(4).get(0).getReqId();
		assertTrue("the text went to each of 湖滨's brokers", Flow.runUntil(() -> sentTo(app, reqId).size() == 2, 10000));
		List<Dialog> sent = sentTo(app, reqId);
		assertEquals(2, sent.size());
		// Summing the two ids checks both brokers whatever order the server returns them in: 2003
		// + 2004 = 4007.
		assertEquals(2003L + 2004L, sent.get(0).getOtherId() + sent.get(1).getOtherId());
		assertEquals(Integer.valueOf(4), sent.get(0).getTypeFilter());

		// Pausing and resuming the list screen makes it reread its records, so the new request
		// shows without reopening it.
		listScreen.pause().resume();
		ListView requests = (ListView) list.findViewById(R.id.message_group_list_view);
		assertEquals(1, requests.getCount());
		// The list row's "content" text joins every criterion, and criteria left unset read 不限.
		assertEquals("区域:上城区-湖滨 | 价格:" + price + " | 面积:不限 | 户型:不限 | 类型:不限", name(requests, 0, "content"));
		assertEquals(View.GONE, list.findViewById(R.id.message_group_list_empty).getVisibility());
	}

	/** The user's 求购 conversations about the request, one per broker, once the server has them. */
	private static List<Dialog> sentTo(BaseApplication app, String reqId) {
		// Asks the server for all of user 10001's conversations and keeps those whose type key
		// equals the request id.
		GetListDialogRequest request = new GetListDialogRequest();
		request.setUserId(10001L);
		// The filter state value is sent as given.
		request.setFilterState(15);
		List<Dialog> sent = new ArrayList<Dialog>();
		try {
			for (Dialog d : app.client.doGet(request).getDatas()) {
				if (reqId.equals(d.getTypeKey())) {
					sent.add(d);
				}
			}
		} catch (Exception e) {
			// Wrapping a failed call in an AssertionError fails the test and keeps the cause.
			throw new AssertionError(e);
		}
		return sent;
	}

	/** Fills the contact dialog the row opens and confirms it; the toast it gave, if any. */
	private static String enter(MessageGroupAddActivity add, int row, String value) {
		// Clearing the toasts first means the result can only be a toast from this entry, and it
		// is null if there was none.
		ShadowToast.reset();
		click(add, row);
		AlertDialog dialog = (AlertDialog) Flow.dialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.step();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the row of that name in the selection list, as laid out on the screen. */
	private static void tap(MessageGroupAddActivity add, int listId, String name) {
		ListView list = (ListView) add.findViewById(listId);
		// Waits until the item is in the adapter and its row view exists, because the click passes
		// that view along.
		assertTrue(name + " is offered", Flow.runUntil(() -> position(list, name) >= 0
				&& list.getChildAt(position(list, name)) != null, 5000));
		int at = position(list, name);
		// The position also serves as the child index and the item id.
		list.performItemClick(list.getChildAt(at), at, at);
		Flow.step();
	}

	/**
	 * Returns the first row whose "name" matches, or -1 when none does.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(name(list, i))) {
				return i;
			}
		}
		return -1;
	}

	private static String name(ListView list, int i) {
		return name(list, i, "name");
	}

	@SuppressWarnings("unchecked")
	private static String name(ListView list, int i, String key) {
		// Each item is a map, and a missing key comes back as the text "null" because of
		// String.valueOf.
		return String.valueOf(((java.util.Map<String, Object>) list.getItemAtPosition(i)).get(key));
	}
}
