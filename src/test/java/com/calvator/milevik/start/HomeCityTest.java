/*
 * Runs the home screen against the test server's city list. The list fetched straight from the
 * server is the expected content of the city picker. The test accepts the located-city prompt,
 * picks a second city, and relaunches home to see that the choice persisted. Its grid's last item
 * and its back key are then checked. Dialogs are found by title among those shown, newest first.
 */
package com.calvator.milevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.request.GetPanelCityRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen offers the located city and the server's cities, keeps the one picked, and its
 * eighth item opens the user centre; back asks before quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCityTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void homeListsTheServersCitiesAndKeepsThePickedOne() throws Exception {
		final BaseApplication app = (BaseApplication) Flow.app();
		// The cities are fetched straight from the server so the picker can be compared with them
		// in order, and at least two are needed to pick the second.
		List<PanelCity> server = app.client.doGet(new GetPanelCityRequest()).getCities();
		assertTrue(server.size() > 1);

		HomeActivity home = Flow.launch(HomeActivity.class, new Intent(app, HomeActivity.class));
		assertTrue(Flow.runUntil(() -> app.getCities().size() > 0, 20000));
		GridView grid = (GridView) home.findViewById(R.id.home_contentGridview);
		// The grid has eight items, and the last one is used at the end.
		assertEquals(8, grid.getAdapter().getCount());

		// the location stand-in places the phone in 杭州; the screen offers to switch there
		assertTrue(Flow.runUntil(() -> shownDialog("提示") != null, 5000));
		AlertDialog located = shownDialog("提示");
		assertEquals("定位为杭州,是否切换?", String.valueOf(shadowOf(located).getMessage()));
		// Accepting the prompt switches the label and stores the city's domain.
		located.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.step();
		TextView label = (TextView) home.findViewById(R.id.home_addrText);
		assertEquals("杭州", label.getText().toString());
		assertEquals("hangzhou", app.dbCache.getValue("city"));

		home.findViewById(R.id.home_addrLayout).performClick();
		Flow.step();
		AlertDialog picker = shownDialog("选择城市");
		assertNotNull(picker);
		ListAdapter items = picker.getListView().getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			shown.add(items.getItem(i).toString());
		}
		List<String> names = new ArrayList<String>();
		for (PanelCity city : server) {
			names.add(city.getCityName());
		}
		assertEquals(names, shown);

		PanelCity picked = server.get(1);
		// Item 1 is the second server city, because the picker keeps the server's order.
		shadowOf(picker).clickOnItem(1);
		Flow.step();
		assertEquals(picked.getCityName(), label.getText().toString());
		assertEquals(picked.getDomain(), app.dbCache.getValue("city"));
		// Destroying every screen and launching home afresh shows that the choice comes from
		// storage and not from the old screen.
		Flow.destroyAll();

		HomeActivity again = Flow.launch(HomeActivity.class, new Intent(app, HomeActivity.class));
		Flow.step();
		assertEquals("the picked city is kept", picked.getCityName(),
				((TextView) again.findViewById(R.id.home_addrText)).getText().toString());

		GridView items8 = (GridView) again.findViewById(R.id.home_contentGridview);
		// Drains the activities home started, so the next intent is the one the grid click starts.
		while (Flow.nextStarted(200) != null) {
		}
		items8.performItemClick(null, 7, items8.getAdapter().getItemId(7));
		Intent mine = Flow.nextStarted(2000);
		assertEquals("the user centre", MineActivity.class.getName(), mine.getComponent().getClassName());

		// The back key is sent to onKeyDown directly, and the screen must only ask and not finish.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		assertEquals("back asks before quitting", "确定要退出应用？", String.valueOf(shadowOf(quit).getMessage()));
		assertFalse(again.isFinishing());
	}

	/**
	 * Scans the shown dialogs from the newest and returns the first showing AlertDialog with that
	 * title, or null.
	 */
	private static AlertDialog shownDialog(String title) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d instanceof AlertDialog && d.isShowing()
					&& title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}
}
