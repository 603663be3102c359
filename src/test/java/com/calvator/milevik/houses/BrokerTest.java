/*
 * Exercises the broker list, a broker's profile and the shake screen against TestServer, reaching
 * them from the home grid through Old and Flow. The first test follows one Broker picked after a
 * keyword search into its profile, then through the profile's sale and rent lists and its call
 * button. The second launches a profile the server cannot load and expects a toast and a finishing
 * screen. The third adds an accelerometer, sets the app's location to two different points and
 * shakes at each.
 */
package com.calvator.milevik.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.BrokerInfoActivity;
import com.calvator.milevik.activity.BrokerListActivity;
import com.calvator.milevik.activity.HouseInfoActivity;
import com.calvator.milevik.activity.ShakeActivity;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.House;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The brokers from the grid, searched by keyword, a broker's profile with the
 * broker's houses, and shaking for the brokers near the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void brokersSearchAndOpenAProfileWithTheBrokersHouses() {
		// Grid entry 5 of the home screen opens the broker list.
		BrokerListActivity list = (BrokerListActivity) Flow.launch(Old.grid(Old.home(), 5));
		ListView rows = (ListView) list.findViewById(R.id.broker_list_context);
		Old.rows(rows, 1);
		((EditText) list.findViewById(R.id.keyword_searchContentTxt)).setText("链家");
		list.findViewById(R.id.keyword_magnifyingImg).performClick();
		// Fewer than 10 rows tells a filtered result apart from a full first page of 10.
		assertTrue(Flow.runUntil(() -> Old.count(rows) > 0 && Old.count(rows) < 10, 10000));
		for (int i = 0; i < Old.settled(rows); i++) {
			// Every settled row must carry the keyword as its company name.
			assertEquals("链家", ((Broker) rows.getItemAtPosition(i)).getCompanyName());
		}
		Broker broker = (Broker) rows.getItemAtPosition(0);
		rows.performItemClick(null, 0, 0);
		BrokerInfoActivity info = (BrokerInfoActivity) Flow.launch(Flow.nextStarted(BrokerInfoActivity.class, 2000));
		assertTrue(Flow.runUntil(() -> broker.getBrokerName().equals(Old.text(info, R.id.brokerDetail_nameTxt)), 10000));
		assertEquals("电话：" + broker.getTel(), Old.text(info, R.id.brokerDetail_phoneTxt));
		assertEquals("a low score shows hearts", View.VISIBLE, info.findViewById(R.id.brokerDetail_levelheartimg).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.brokerDetail_levelcrownimg).getVisibility());

		ListView houses = (ListView) info.findViewById(R.id.brokerDetail_houselist_context);
		// The sale rows are counted here and checked after the rent list is tested, so the rent
		// switch cannot hide an empty sale list.
		int sales = Old.rows(houses, 1);
		info.findViewById(R.id.houselist_filterTxt2).performClick();
		// A RefRent on the first row shows the sale rows have been replaced by rentals before the
		// tap.
		assertTrue(Flow.runUntil(() -> Old.count(houses) > 0 && ((House) houses.getItemAtPosition(0)).getRefRent() != null, 10000));
		houses.performItemClick(null, 0, 0);
		Intent detail = Flow.nextStarted(HouseInfoActivity.class, 2000);
		// The detail opened from the rent list receives type 2 and the tapped house's id first in
		// "houseIds".
		assertEquals("the rent list opens rents", 2, detail.getIntExtra("type", 0));
		assertEquals(((House) houses.getItemAtPosition(0)).getHouId().longValue(), detail.getLongArrayExtra("houseIds")[0]);
		assertTrue(sales > 0);

		info.findViewById(R.id.brokerDetail_contactPhoneLayout).performClick();
		// Without a class argument the next started intent of any kind is taken, here the dial
		// intent.
		Intent call = Flow.nextStarted(1000);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + broker.getTel(), call.getDataString());
	}

	@Test
	public void aBrokerThatFailsToLoadSaysSoAndCloses() {
		Intent intent = new Intent(Old.app(), BrokerInfoActivity.class);
		// The test expects the server to fail for this id, so the profile shows the network toast
		// and finishes at once.
		intent.putExtra("id", 987654321L);
		ShadowToast.reset();
		BrokerInfoActivity info = Flow.launch(BrokerInfoActivity.class, intent);
		assertEquals("网络异常!", Old.toast());
		assertTrue(info.isFinishing());
	}

	private static void shake(SensorManager sensors) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sends one accelerometer reading of 25, 9.8 and 0. Its magnitude is about 26.9, close to
		// three times the 9.8 of gravity alone.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25f, 9.8f, 0f }).build());
	}

	@Test
	public void shakingListsTheBrokersNearbyOrSaysThereAreNone() {
		SensorManager sensors = (SensorManager) Flow.app().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager holds no accelerometer until one is added, and this must
		// happen before the shake screen looks for one.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		BrokerListActivity list = (BrokerListActivity) Flow.launch(Old.grid(Old.home(), 5));
		list.findViewById(R.id.broker_list_shake).performClick();
		ShakeActivity shakeScreen = (ShakeActivity) Flow.launch(Flow.nextStarted(ShakeActivity.class, 1000));
		ListView found = (ListView) shakeScreen.findViewById(R.id.broker_list_context);

		// At this point exactly one broker is expected, and it must be the named one.
		Old.app().getLocData().latitude = 30.2824;
		Old.app().getLocData().longitude = 120.1411;
		shake(sensors);
		Old.rows(found, 1);
		assertEquals("张伟", ((Broker) found.getItemAtPosition(0)).getBrokerName());
		assertEquals(1, Old.count(found));

		// At this second point no broker is expected, so the shake ends in the "none nearby" toast
		// instead of a list.
		Old.app().getLocData().latitude = 31.9;
		Old.app().getLocData().longitude = 118.1;
		ShadowToast.reset();
		shake(sensors);
		assertEquals("当前所在地附近没有房产经纪人", Old.toast());
	}
}
