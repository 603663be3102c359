/*
 * Drives the valuation form end to end: the estate comes from a live search screen, the house type
 * and direction from picker screens, rooms and floors from NumberPicker dialogs, and the answer
 * from the server shown on a result screen. searchAndPick and dialog act as a user would, and
 * position finds an estate's row. One test fills the fields in screen order and checks that each
 * submit names the next empty one; the other checks that estates picked before are offered again
 * in the search, newest first.
 */
package com.calvator.milevik.calc;

import static com.calvator.milevik.calc.Calc.click;
import static com.calvator.milevik.calc.Calc.clickToast;
import static com.calvator.milevik.calc.Calc.pick;
import static com.calvator.milevik.calc.Calc.pickRow;
import static com.calvator.milevik.calc.Calc.text;
import static com.calvator.milevik.calc.Calc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.DirectActivity;
import com.calvator.milevik.activity.GuJiaActivity;
import com.calvator.milevik.activity.GujiaResultActivity;
import com.calvator.milevik.activity.HouseTypeActivity;
import com.calvator.milevik.activity.SearchActivity;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The valuation: the estate found by the live search, the pickers and dialogs, the server's
 * answer; the required fields refused in order.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuationTest {

	@Before
	public void setUp() {
		// The search results, the directions and the valuation all come from this server.
		TestServer.start();
	}

	@After
	public void tearDown() {
		// Closes every screen and resets the loading state, so the search history and dialogs
		// start fresh.
		Calc.tearDown();
	}

	/**
	 * Opens the search from its row, types the keyword, waits up to 10 seconds for a Building row
	 * with that name and taps it; Calc.pick then hands the search screen's result back to the
	 * form.
	 */
	private static void searchAndPick(GuJiaActivity gujia, String keyword, String name) {
		pick(gujia, R.id.searchRow, SearchActivity.class, search -> {
			type(search, R.id.search_key, keyword);
			ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_list)).getRefreshableView();
			// position is asked once inside the wait and again for the tap, so the row tapped is
			// where the name sits at that moment.
			assertTrue("live search answers", Flow.runUntil(() -> position(list, name) >= 0, 10000));
			pickRow(list, position(list, name));
		});
	}

	/**
	 * getItemAtPosition counts header rows as pickRow does, so the index returned fits pickRow;
	 * items that are not Building are passed over, and -1 means not there yet.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof Building && name.equals(((Building) item).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * pickers and values are parallel arrays, wheel i set to values[i]; the dialog is the one the
	 * row's click opens, closed with the ok button.
	 */
	private static void dialog(GuJiaActivity gujia, int row, int[] pickers, int[] values, int ok) {
		// Clears the shadow's record of shown dialogs so the dialog found next is the one this
		// click opens.
		ShadowDialog.reset();
		click(gujia, row);
		Dialog dialog = Flow.dialog();
		for (int i = 0; i < pickers.length; i++) {
			// turns the wheel as a finger would: the value changes and the wheel's listener hears it
			NumberPicker wheel = (NumberPicker) dialog.findViewById(pickers[i]);
			int old = wheel.getValue();
			wheel.setValue(values[i]);
			// NumberPicker.setValue does not notify its listener, so the change is passed to it by
			// hand, and only when one is set.
			if (shadowOf(wheel).getOnValueChangeListener() != null) {
				shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
			}
		}
		dialog.findViewById(ok).performClick();
		// Lets the screen apply the chosen values before the label is read.
		Flow.step();
	}

	/**
	 * 文鼎苑's last monthly price is 41,970 元/㎡ (data.json). The server's rules: floor 9 of 18 is
	 * in the middle (0.3-0.8 of the height), × 1.02; facing 南北, × 1.02; built 2019, under ten
	 * years, no discount. 41,970 × 1.02 × 1.02 = 43,665.59 元/㎡, so 43,666; for 100 ㎡
	 * 4,366,559 元 = 436.7万.
	 */
	@Test
	public void valuationFromTheServerAndTheRefusals() {
		GuJiaActivity gujia = Calc.fromMine(GuJiaActivity.class);
		// Each submit names the first empty field; each step below fills one and checks the next
		// refusal.
		assertEquals("小区不能为空", clickToast(gujia, R.id.submitButton));
		searchAndPick(gujia, "文鼎", "文鼎苑");
		assertEquals("文鼎苑", text(gujia, R.id.buildingText));

		assertEquals("房屋类型不能为空", clickToast(gujia, R.id.submitButton));
		pick(gujia, R.id.houseTypeRow, HouseTypeActivity.class,
				p -> pickRow((ListView) p.findViewById(R.id.hlistView), 0));
		assertEquals("住宅", text(gujia, R.id.houseTypeText));

		assertEquals("户型不能为空", clickToast(gujia, R.id.submitButton));
		// Three rooms, two halls and one toilet give 3室2厅1卫.
		dialog(gujia, R.id.roomRow, new int[] { R.id.room_picker, R.id.hall_picker, R.id.toilet_picker },
				new int[] { 3, 2, 1 }, R.id.room_ok);
		assertEquals("3室2厅1卫", text(gujia, R.id.roomText));

		assertEquals("面积不能为空", clickToast(gujia, R.id.submitButton));
		type(gujia, R.id.areaInput, "100");
		// Total floors 18 and floor 9, 9 / 18 = 0.5, the middle band; the label it fills is
		// areaText.
		dialog(gujia, R.id.floorRow, new int[] { R.id.total_floor_picker, R.id.floor_picker }, new int[] { 18, 9 },
				R.id.floor_ok);
		assertEquals("9层/共18层", text(gujia, R.id.areaText));
		pick(gujia, R.id.directRow, DirectActivity.class, p -> {
			ListView list = (ListView) p.findViewById(R.id.direct_list);
			// The direction list is filled from the server, so row 0 is tapped only once it has
			// rows.
			assertTrue("directions come from the server",
					Flow.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
			pickRow(list, 0);
		});
		assertEquals("南北", text(gujia, R.id.directText));

		click(gujia, R.id.submitButton);
		GujiaResultActivity result = Calc.open(GujiaResultActivity.class);
		// 4,366,559 元 ÷ 10,000 = 436.6559万, shown as 436.7.
		assertEquals("436.7", text(result, R.id.priceText));
		// 43,665.59 rounds to 43666 and prints with a trailing .0.
		assertEquals("43666.0", text(result, R.id.avPriceText));
	}

	/** The estates picked are offered again, the newest first, the next time the search opens. */
	@Test
	public void theSearchKeepsTheEstatesPicked() {
		// Two estates are picked in turn; the third search shows them as history chips, the latest
		// first, and tapping the second chip picks the older one without a new search.
		GuJiaActivity gujia = Calc.fromMine(GuJiaActivity.class);
		searchAndPick(gujia, "嘉绿", "嘉绿苑");
		searchAndPick(gujia, "文鼎", "文鼎苑");
		assertEquals("文鼎苑", text(gujia, R.id.buildingText));
		pick(gujia, R.id.searchRow, SearchActivity.class, search -> {
			ViewGroup history = (ViewGroup) search.findViewById(R.id.flow_layout);
			assertEquals(Arrays.asList("文鼎苑", "嘉绿苑"), Flow.texts(history));
			history.getChildAt(1).performClick();
		});
		assertEquals("嘉绿苑", text(gujia, R.id.buildingText));
	}
}
