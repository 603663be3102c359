/*
 * Runs a logged-in user through house details, favourites and brokers against the replacement
 * server. setUp stores a token and a save time in the PatrolerInfo preferences, then registers and
 * logs in a new user straight through ApiClient and stores the CustId the screens read. Each test
 * thus works under its own fresh user, so favourites and follows left on the server by one test
 * are not seen by another. The helpers long-press a row and pick 删除, read a list's row texts, and
 * wait for a toast; waits end after 10 seconds.
 */
package com.calvator.milevik.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BrokerActivity;
import com.calvator.milevik.activity.MyCollectorActivity;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.AttentionBroker;
import com.calvator.milevik.bean.LoginBean;
import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.bean.RegBean;
import com.calvator.milevik.bean.SmsCodeBean;
import com.calvator.milevik.bean.SmsCodeResult;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.start.Flow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/**
 * A logged-in user opens a house as the lists open it, collects it, finds it under favourites and
 * removes it there; follows a broker, finds the broker there, pages the broker's houses to the end
 * and unfollows; a house gone from the server and a favourite removed elsewhere are told.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/**
	 * The house the server serves under this id, and the title its detail and favourite row show.
	 */
	private static final long HOUSE = 5001L;
	private static final String HOUSE_TITLE = "文鼎苑 1室1厅 南北通透 采光好";
	private static final long BROKER = 2001L;
	/**
	 * Static, so it keeps counting across tests and is mixed into each new phone number.
	 */
	private static int users;
	/**
	 * Kept so the login can read the SMS code the server recorded for a phone.
	 */
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// The preferences are cleared, then given a token and a save time 3,600,000 ms (one hour)
		// ahead; commit writes them before login starts.
		Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).edit().clear()
				.putString("Token", "test-token").putLong("SaveTime", System.currentTimeMillis() + 3600000L).commit();
		logInAsNewUser();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
		BaseActivity.showLoading(false, null, 0, null);
		// Also resets the toasts, so a waitToast in the next test cannot match a toast left from
		// this one.
		ShadowToast.reset();
	}

	@Test
	public void aUserCollectsAHouseFindsItUnderFavouritesAndRemovesIt() {
		NewDetailPageActivity detail = openHouse(HOUSE, 1);
		assertEquals(HOUSE_TITLE, text(detail, R.id.house_info_commend));
		// no rates kept yet: 80% of 232.7万 over 20 years at the default 5.15% a year
		assertEquals("12441元", text(detail, R.id.house_info_monthly_repay));
		// textRepay is filled later than the monthly figure and joins the same 12441.
		assertTrue(Flow.runUntil(() -> detail.findViewById(R.id.textRepay) != null
				&& "月均还款12441元".equals(text(detail, R.id.textRepay)), 10000));
		CheckBox collect = (CheckBox) detail.findViewById(R.id.house_collect_btn);
		collect.performClick();
		assertTrue(waitToast("收藏成功"));

		MyCollectorActivity favourites = Flow.launch(MyCollectorActivity.class,
				new Intent(Flow.app(), MyCollectorActivity.class));
		// The rows live in the PullToRefreshListView's inner list, which the list helper returns.
		ListView trades = list(favourites, R.id.collector_trade_list);
		assertTrue(Flow.runUntil(() -> rows(trades).contains(HOUSE_TITLE), 10000));

		// Row 0 is the first data row; delete adds the header rows itself.
		delete(trades, 0);
		assertTrue(waitToast("删除成功"));
		assertTrue(!rows(trades).contains(HOUSE_TITLE));

		// gone on the server too: the favourites opened again are empty
		MyCollectorActivity reopened = Flow.launch(MyCollectorActivity.class,
				new Intent(Flow.app(), MyCollectorActivity.class));
		// The empty message sits in the list's parent, so it is found from there once the list is
		// empty.
		View tradeTab = (View) reopened.findViewById(R.id.collector_trade_list).getParent();
		assertTrue(Flow.runUntil(() -> "暂无收藏".equals(((TextView) tradeTab.findViewById(R.id.empty_text)).getText().toString()), 10000));
	}

	@Test
	public void aUserFollowsABrokerFindsTheBrokerUnderFavouritesAndPagesTheBrokersHouses() {
		Intent intent = new Intent(Flow.app(), BrokerActivity.class);
		intent.putExtra("custId", BROKER);
		intent.putExtra("type", 1);
		BrokerActivity broker = Flow.launch(BrokerActivity.class, intent);
		// The broker's name shows only after the server answers, so the button is read after it.
		assertTrue(Flow.runUntil(() -> "张伟".equals(text(broker, R.id.brokerName)), 10000));
		assertEquals("回复率 95.0%", text(broker, R.id.replyRate));
		Button follow = (Button) broker.findViewById(R.id.attention);
		assertEquals("加关注", follow.getText().toString());
		follow.performClick();
		assertTrue(Flow.runUntil(() -> "已关注".equals(follow.getText().toString()), 10000));

		// the broker's houses for sale, one page, then the end
		ListView houses = (ListView) broker.findViewById(R.id.list);
		// Exactly one footer, the load-more row, marks the first page as loaded.
		assertTrue(Flow.runUntil(() -> houses.getAdapter() != null && houses.getFooterViewsCount() == 1, 10000));
		// a row's photo is the server's medium picture
		ImageView photo = (ImageView) houses.getAdapter().getView(0, null, houses).findViewById(R.id.house_item_pic);
		// Waits until the photo has loaded as a bitmap 320 pixels wide.
		assertTrue(Flow.runUntil(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 320, 10000));
		// The adapter's last item is the footer; clicking it asks for a second page, and the
		// server has none.
		View more = houses.getAdapter().getView(houses.getAdapter().getCount() - 1, null, houses);
		assertEquals("点击加载更多", ((TextView) more).getText().toString());
		more.performClick();
		assertTrue(waitToast("没有更多数据了"));

		MyCollectorActivity favourites = Flow.launch(MyCollectorActivity.class,
				new Intent(Flow.app(), MyCollectorActivity.class));
		favourites.findViewById(R.id.tabbroker_layout).performClick();
		ListView brokers = list(favourites, R.id.broker_listview);
		assertTrue(Flow.runUntil(() -> rows(brokers).contains("张伟"), 10000));
		// The first broker row sits after the header rows.
		AttentionBroker followed = (AttentionBroker) brokers.getItemAtPosition(brokers.getHeaderViewsCount());
		assertFalse("a row bound to a broker without a photo drops the earlier one",
				Flow.keepsOldPicture(brokers, R.id.agency_photo, () -> followed.setPhoto(null)));

		// the server keeps the follow: a new visit shows it, unfollowing turns the button back
		BrokerActivity again = Flow.launch(BrokerActivity.class, intent);
		Button followAgain = (Button) again.findViewById(R.id.attention);
		assertTrue(Flow.runUntil(() -> "张伟".equals(text(again, R.id.brokerName)), 10000));
		assertTrue(Flow.runUntil(() -> "已关注".equals(followAgain.getText().toString()), 10000));
		// The button shows 已关注 only once the server confirms the follow, and clicking it then
		// unfollows.
		followAgain.performClick();
		assertTrue(Flow.runUntil(() -> "加关注".equals(followAgain.getText().toString()), 10000));
	}

	@Test
	public void aHouseGoneFromTheServerAndAFavouriteRemovedElsewhereAreTold() {
		// 999999 is an id the server does not hold, so the detail screen shows the removed-house
		// status.
		NewDetailPageActivity gone = Flow.launch(NewDetailPageActivity.class, houseIntent(999999L, 1));
		assertTrue(Flow.runUntil(() -> "该房源已下架".equals(text(gone, R.id.status_text)), 10000));

		NewDetailPageActivity detail = openHouse(HOUSE, 1);
		CheckBox collect = (CheckBox) detail.findViewById(R.id.house_collect_btn);
		collect.performClick();
		assertTrue(waitToast("收藏成功"));
		MyCollectorActivity favourites = Flow.launch(MyCollectorActivity.class,
				new Intent(Flow.app(), MyCollectorActivity.class));
		ListView trades = list(favourites, R.id.collector_trade_list);
		assertTrue(Flow.runUntil(() -> rows(trades).contains(HOUSE_TITLE), 10000));

		// Un-collecting on the detail screen removes the favourite on the server, while the
		// favourites screen still shows its row, so deleting it there fails.
		collect.performClick();
		assertTrue(waitToast("已取消收藏"));
		delete(trades, 0);
		assertTrue(waitToast("删除失败，请重试"));
	}

	// ---- what the user does ----

	/** A fresh user registered with the server's SMS code and logged in, as the login screen does. */
	private void logInAsNewUser() throws Exception {
		// 137 plus eight digits: seconds × 10 plus the counter, kept under 10^8 and zero-padded.
		// For 123,456,789 s and counter 1, 1,234,567,891 mod 10^8 = 34,567,891, giving
		// 13734567891.
		String phone = String.format("137%08d", (System.currentTimeMillis() / 1000 * 10 + ++users) % 100000000L);
		SmsCodeBean sms = new SmsCodeBean();
		sms.setPhone(phone);
		sms.setOp(0);
		// Asking for a code makes the server record it for this phone, which getLastSmsCode reads
		// back for the registration.
		ApiClient.request(sms, SmsCodeResult.class, "api/common/sendsmscode", Flow.app(), 0);
		RegBean reg = new RegBean();
		reg.setPhone(phone);
		reg.setPassword("secret1");
		reg.setCode(server.getLastSmsCode(phone));
		reg.setType(1);
		// Error code "0" means the registration was accepted; any other value fails here, before
		// login.
		assertEquals("0", ApiClient.request(reg, BaseResultBean.class, "api/common/register", Flow.app(), 0).getErrorCode());
		LoginBean login = new LoginBean();
		login.setName(phone);
		login.setPassword("secret1");
		login.setCustType(1);
		// The login result carries the customer id, stored as a string under CustId, where the
		// screens read it.
		LoginResult result = ApiClient.request(login, LoginResult.class, "api/common/login", Flow.app(), 1);
		Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).edit()
				.putString("CustId", "" + result.getCustId()).commit();
	}

	/**
	 * The screen reads the id under "postion" and the kind under "type".
	 */
	private static Intent houseIntent(long id, int type) {
		Intent intent = new Intent(Flow.app(), NewDetailPageActivity.class);
		intent.putExtra("postion", id);
		intent.putExtra("type", type);
		return intent;
	}

	/**
	 * Opening alone is not enough: the title fills in once the server answers, so this waits for
	 * it.
	 */
	private static NewDetailPageActivity openHouse(long id, int type) {
		NewDetailPageActivity detail = Flow.launch(NewDetailPageActivity.class, houseIntent(id, type));
		assertTrue(Flow.runUntil(() -> detail.findViewById(R.id.house_info_commend) != null
				&& text(detail, R.id.house_info_commend).length() > 0, 10000));
		return detail;
	}

	/**
	 * Unwraps the pull-to-refresh view to its inner ListView, where rows and headers live.
	 */
	private static ListView list(android.app.Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** Long-presses the row and picks 删除 in the menu that opens. */
	private static void delete(ListView list, int row) {
		// getChildAt counts only rows on screen, so the index adds the header rows and subtracts
		// the first visible position.
		View item = list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		item.performLongClick();
		Flow.step();
		// The long-press opens an AlertDialog menu; its first item must read 删除 before it is
		// clicked.
		Dialog menu = Flow.dialog();
		assertNotNull("a menu opens", menu);
		ListView items = ((AlertDialog) menu).getListView();
		assertEquals("删除", items.getAdapter().getItem(0).toString());
		// Clicking item 0 picks 删除; the step lets the server call run before the caller waits for
		// its toast.
		items.performItemClick(null, 0, 0);
		Flow.step();
	}

	/** The texts of the list's rows, as the list shows them. */
	private static java.util.List<String> rows(ListView list) {
		// Header and footer rows are skipped; every other row is built fresh from the adapter and
		// read.
		java.util.List<String> texts = new java.util.ArrayList<String>();
		android.widget.ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) != android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				collect(adapter.getView(i, null, list), texts);
			}
		}
		return texts;
	}

	private static void collect(View view, java.util.List<String> texts) {
		// Hidden views and all their children are left out, so the list holds only what the row
		// shows, trimmed, depth-first.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString().trim());
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean waitToast(String text) {
		// Only the latest toast is compared, so an earlier toast with the same text does not count
		// once a newer one shows.
		return Flow.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}
}
