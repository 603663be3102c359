/*
 * Opens a house's detail from the first row of the sale list and walks its controls: favourite,
 * call and SMS, same-estate and similar-price lists, estate detail, map, photos, and a swipe to
 * the next house. Each control is checked either by the intent Flow.nextStarted returns or by the
 * screen launched from it. Expected values come from the House rows read from the list before the
 * detail opened. The second test asks for a house the server cannot return and expects the
 * withdrawn toast.
 */
package com.calvator.milevik.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BuildingInfoActivity;
import com.calvator.milevik.activity.HouseImagesActivity;
import com.calvator.milevik.activity.HouseInfoActivity;
import com.calvator.milevik.activity.HouseListActivity;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.model.House;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A house's detail opened from the list, its favourite, contact and link buttons,
 * and its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseInfoTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	private static TextView view(HouseInfoActivity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@Test
	public void detailShowsTheHouseSavesItAndLinksOn() {
		HouseListActivity list = (HouseListActivity) Flow.launch(Old.grid(Old.home(), 1));
		ListView rows = (ListView) list.findViewById(R.id.filterResult_context);
		Old.rows(rows, 1);
		House first = (House) rows.getItemAtPosition(0);
		// The second row is kept for the swipe at the end, because the detail pages through the
		// list it was opened from.
		House second = (House) rows.getItemAtPosition(1);
		rows.performItemClick(null, 0, 0);
		HouseInfoActivity info = (HouseInfoActivity) Flow.launch(Flow.nextStarted(HouseInfoActivity.class, 2000));
		// The name view is null-checked because the detail view may not exist until the house
		// loads.
		assertTrue(Flow.runUntil(() -> view(info, R.id.houseDetail_name) != null
				&& first.getTitle().equals(view(info, R.id.houseDetail_name).getText().toString()), 10000));
		assertEquals(first.getBuildingName(), view(info, R.id.houseDetail_buildingTxt).getText().toString());
		// The shown price is RefPrice parsed as a double and formatted with the app's default
		// decimal format.
		assertEquals(Constants.DEFAULT_DECIMAL_FORMAT.format(Double.parseDouble(first.getRefPrice())), view(info, R.id.houseDetail_priceTxt).getText().toString());
		assertTrue("the price trend is drawn", Flow.runUntil(() -> ((ImageView) info.findViewById(R.id.linViewImage)).getDrawable() != null, 10000));

		info.findViewById(R.id.houseDetail_fav).performClick();
		AlertDialog saved = (AlertDialog) Flow.dialog();
		// The first save shows a dialog titled with the success text. After its positive button,
		// the store must hold the house under argument 1.
		assertEquals("添加收藏成功", shadowOf(saved).getTitle().toString());
		saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Old.app().dbCache.haveFavHouseRecord(first.getHouId(), 1));
		ShadowToast.reset();
		info.findViewById(R.id.houseDetail_fav).performClick();
		assertEquals("a second save says so", "已收藏...", Old.toast());

		info.findViewById(R.id.brokerDetail_contactPhoneLayout).performClick();
		Intent call = Flow.nextStarted(1000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		info.findViewById(R.id.brokerDetail_contactMsgLayout).performClick();
		Intent sms = Flow.nextStarted(1000);
		// Only the parts after the scheme are compared, so the call and the SMS must target the
		// same number.
		assertEquals(call.getData().getSchemeSpecificPart(), sms.getData().getSchemeSpecificPart());
		assertTrue(sms.getStringExtra("sms_body").contains(first.getBuildingName()));

		info.findViewById(R.id.txt1).performClick();
		Intent same = Flow.nextStarted(HouseListActivity.class, 1000);
		// The extra is boxed to Long so it is compared as an object with getBuildingId's Long.
		assertEquals(first.getBuildingId(), (Long) same.getLongExtra("buildingId", 0));
		String similar = view(info, R.id.txt2).getText().toString();
		info.findViewById(R.id.txt2).performClick();
		HouseListActivity board = (HouseListActivity) Flow.launch(Flow.nextStarted(HouseListActivity.class, 1000));
		ListView boardRows = (ListView) board.findViewById(R.id.filterResult_context);
		// The button's label is the row count plus "套", so 3 listed rows must read "3套". The first
		// of those rows is this house itself.
		assertEquals("the similar-price list shows what its button counts", similar, Old.rows(boardRows, 1) + "套");
		assertEquals(first.getHouId(), ((House) boardRows.getItemAtPosition(0)).getHouId());
		info.findViewById(R.id.houseDetail_buildingTxt).performClick();
		assertEquals(first.getBuildingId(), (Long) Flow.nextStarted(BuildingInfoActivity.class, 1000).getLongExtra("buildingId", 0));

		info.findViewById(R.id.houseDetail_mapview).performClick();
		Intent map = Flow.nextStarted(BuildMapActivity.class, 1000);
		// The map receives the house's latitude, matched within 1e-9.
		assertEquals(first.getGisLat(), map.getDoubleExtra("locationLat", 0), 1e-9);
		assertEquals(first.getBuildingName(), map.getStringExtra("locationName"));

		((ViewGroup) info.findViewById(R.id.houseDetail_image)).getChildAt(0).performClick();
		// Tapping the first image opens the photos screen. The first photo's name and three page
		// dots are expected.
		HouseImagesActivity photos = (HouseImagesActivity) Flow.launch(Flow.nextStarted(HouseImagesActivity.class, 1000));
		assertEquals("客厅", ((TextView) photos.findViewById(R.id.house_image_name)).getText().toString());
		assertEquals(3, ((ViewGroup) photos.findViewById(R.id.house_image_dot)).getChildCount());
		photos.findViewById(R.id.house_image_viewLayout).performClick();
		assertTrue("a tap closes the photos", photos.isFinishing());

		ViewGroup gallery = (ViewGroup) ((ViewGroup) info.findViewById(R.id.houseDetail_info)).getChildAt(0);
		// A left drag at y 200: down at x 250, then moves to 200 and 50, and up at 50, spaced 20
		// ms apart. That is 200 pixels leftward in all.
		float[] xs = { 250, 200, 50, 50 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < xs.length; i++) {
			gallery.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], xs[i], 200, 0));
		}
		assertTrue("a swipe shows the next house", Flow.runUntil(() -> second.getTitle().equals(view(info, R.id.houseDetail_name).getText().toString()), 10000));
	}

	@Test
	public void aHouseThatIsGoneSaysSo() {
		Intent intent = new Intent(Old.app(), HouseInfoActivity.class);
		// A single id the server is expected not to hold, with type 1 as for a sale house.
		intent.putExtra("houseIds", new long[] { 987654321L });
		intent.putExtra("type", 1);
		ShadowToast.reset();
		Flow.launch(HouseInfoActivity.class, intent);
		assertEquals("该房源已下架!", Old.toast());
	}
}
