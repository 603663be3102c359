/*
 * Opens the map screen for an estate and toggles the school layer on and off, judged by counting
 * markers. It then asks for a walking route from the app's fixed location. The route summary must
 * start with 约 and end with the straight-line distance between the two points in kilometres. Its
 * detail button passes that summary and the step list to the route-steps screen, which is then
 * launched and checked.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.map.RouteStepActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The places around an estate on its map, a route to it and the route's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateMapTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	/**
	 * Bounds from (-80, -170) to (80, 170) take in almost the whole globe, so the count does not
	 * depend on where the map is centred.
	 */
	private static int markers(BaiduMap map) {
		return map.getMarkersInBounds(new LatLngBounds.Builder().include(new LatLng(-80, -170))
				.include(new LatLng(80, 170)).build()).size();
	}

	@Test
	public void showsPlacesAroundTheEstateAndARouteWithItsSteps() throws Exception {
		Intent intent = new Intent(Flow.app(), BuildMapActivity.class).putExtra("locationName", "嘉绿苑")
				.putExtra("locationLat", 30.285616).putExtra("locationLng", 120.139463);
		BuildMapActivity a = Flow.launch(BuildMapActivity.class, intent);
		final BaiduMap map = ((MapView) a.findViewById(R.id.map_view)).getMap();
		// The markers shown before the schools are toggled form the baseline; the second tap must
		// return to exactly that count.
		int before = markers(map);

		// the schools within 1 km (文三街小学) come from the server; a second tap takes them off
		View schools = a.findViewById(R.id.tool_button3);
		schools.performClick();
		assertTrue(Flow.runUntil(() -> markers(map) > before, 20000));
		schools.performClick();
		assertEquals(before, markers(map));

		a.findViewById(R.id.right2).performClick();
		// Tapping right2 shows the bar of route modes before any route is searched.
		assertTrue(a.findViewById(R.id.route_mode_bar).isShown());
		a.findViewById(R.id.walk_button).performClick();
		assertTrue(Flow.runUntil(() -> a.findViewById(R.id.route_panel).isShown(), 20000));
		String info = ((TextView) a.findViewById(R.id.search_route_info)).getText().toString();
		assertTrue(info, info.startsWith("约"));
		// the route runs from the user's position to the estate as the data places them
		String[] fix = Flow.app().getString(R.string.location_fixed).split(",");
		double metres = DistanceUtil.getDistance(new LatLng(Double.parseDouble(fix[0]), Double.parseDouble(fix[1])),
				new LatLng(30.285616, 120.139463));
		// DistanceUtil gives metres, formatted with one decimal in the Chinese locale, so 1234 m
		// must end the text as 1.2公里.
		assertTrue(info, info.endsWith(String.format(Locale.CHINA, "%.1f公里", metres / 1000)));

		a.findViewById(R.id.search_detail_button).performClick();
		Intent steps = Flow.nextStarted(RouteStepActivity.class, 2000);
		assertEquals(info, steps.getStringExtra("title"));
		assertFalse(steps.getStringArrayListExtra("route").isEmpty());

		// The intent the map screen started is launched unchanged, so the steps screen gets
		// exactly the extras checked above.
		RouteStepActivity route = Flow.launch(RouteStepActivity.class, steps);
		ListView list = (ListView) route.findViewById(R.id.route_step_list);
		assertEquals(steps.getStringArrayListExtra("route").size(), list.getAdapter().getCount());
		assertTrue(Estates.allText(route).contains(steps.getStringArrayListExtra("route").get(0)));
		assertTrue(Estates.allText(route).contains("路线详情"));
	}
}
