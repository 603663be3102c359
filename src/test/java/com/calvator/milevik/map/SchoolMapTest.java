/*
 * Drives the school-house map screen through one long scenario and checks what it shows against
 * replies fetched directly from the same server with Maps.ask. The helpers turn both the server's
 * coordinates and the map's markers into sorted five-decimal strings, so the two sides compare as
 * plain lists whatever order the markers were added in. The test goes from region markers to one
 * region's estates, narrows them by school type, then moves through the search screen and feeds
 * its result back to the map. TestServer.start runs before the test and Flow.destroyAll runs after
 * it.
 */
package com.calvator.milevik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.SchoolSearchActivity;
import com.calvator.milevik.start.Flow;
import com.calvator.milevik.utils.mapUtils;
import com.calvator.milevik.view.FlowLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The school map shows the regions, and in a region the estates of the chosen school
 * type; a school found by name (live search, kept in the history) opens its houses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1100dp")
public class SchoolMapTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	/**
	 * shown() reads marker positions without converting them, so expected points from the server
	 * go through mapUtils.toBaidumap here and then take the same "%.5f,%.5f" format; any mismatch
	 * in conversion makes the lists differ.
	 */
	private static String at(double lat, double lng) {
		LatLng p = mapUtils.toBaidumap(new LatLng(lat, lng));
		return String.format("%.5f,%.5f", p.latitude, p.longitude);
	}

	/**
	 * Returns an empty list while baiduMap is still null, so runUntil conditions built on it stay
	 * false until the map exists instead of throwing.
	 */
	private static List<String> shown(SchoolHouseMapActivity a) {
		List<String> out = new ArrayList<String>();
		if (a.baiduMap == null) {
			return out;
		}
		for (Marker m : Maps.markers(a.baiduMap)) {
			out.add(String.format("%.5f,%.5f", m.getPosition().latitude, m.getPosition().longitude));
		}
		Collections.sort(out);
		return out;
	}

	/**
	 * With pos null the coordinates are read from the row itself, as in the Building rows'
	 * GisLat/GisLng; otherwise they come from a nested object, as in each region's
	 * CenterPos.Lat/Lng.
	 */
	private static List<String> spots(JsonArray rows, String pos, String lat, String lng) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.size(); i++) {
			JsonObject row = rows.get(i).getAsJsonObject();
			JsonObject p = pos == null ? row : row.getAsJsonObject(pos);
			out.add(at(p.get(lat).getAsDouble(), p.get(lng).getAsDouble()));
		}
		Collections.sort(out);
		return out;
	}

	@Test
	public void regionsThenTheEstatesOfTheChosenSchoolTypeThenAFoundSchoolsHouses() throws Exception {
		// The "type" extra of 1 is the only input the map screen gets at launch.
		final SchoolHouseMapActivity a = Flow.launch(SchoolHouseMapActivity.class,
				new Intent(Flow.app(), SchoolHouseMapActivity.class).putExtra("type", 1));
		JsonArray regions = Maps.ask("api/trade/getregioncount", "{\"City\":\"hangzhou\"}").getAsJsonArray("RegionsCount");
		final List<String> regionSpots = spots(regions, "CenterPos", "Lat", "Lng");
		// The first state is one marker per region centre from getregioncount.
		assertTrue(Flow.runUntil(() -> shown(a).equals(regionSpots), 20000));

		// into 上城区: its school-district estates; with 学校类型 "初中", none of them
		a.findViewById(R.id.regionTabLayout).performClick();
		final ListView regionList = (ListView) a.findViewById(R.id.regionList);
		// More than 3 rows are awaited before the click, so position 1 exists; the label check
		// below pins that row to 上城区.
		assertTrue(Flow.runUntil(() -> regionList.getAdapter() != null && regionList.getAdapter().getCount() > 3, 20000));
		regionList.performItemClick(null, 1, 1);
		assertEquals("上城区", ((TextView) a.findViewById(R.id.regionLabel)).getText().toString());
		// Zoom 15f together with a non-null SLat shows the screen zoomed in and built its request
		// box; the inequality makes sure the region markers were replaced.
		assertTrue(Flow.runUntil(() -> a.baiduMap.getMapStatus().zoom == 15f && a.mapRequest.getSLat() != null
				&& !shown(a).equals(regionSpots), 20000));
		// The bounds come from the screen's own mapRequest, so the direct getmapbuildings call
		// covers exactly the area the screen asked for. The fragment starts with a comma because
		// it is appended after the City entry.
		String box = ",\"SLat\":" + a.mapRequest.getSLat() + ",\"SLng\":" + a.mapRequest.getSLng() + ",\"ELat\":"
				+ a.mapRequest.getELat() + ",\"ELng\":" + a.mapRequest.getELng();
		final List<String> estates = spots(Maps.ask("api/school/getmapbuildings", "{\"City\":\"hangzhou\"" + box + "}")
				.getAsJsonArray("Building"), null, "GisLat", "GisLng");
		// Requiring a non-empty list stops an empty map from matching an empty expectation.
		assertTrue(!estates.isEmpty() && Flow.runUntil(() -> shown(a).equals(estates), 20000));

		a.findViewById(R.id.buildingTypeTabLayout).performClick();
		final ListView types = (ListView) a.findViewById(R.id.buildingTypeList);
		assertTrue(Flow.runUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 2, 20000));
		types.performItemClick(null, 2, 2);
		assertEquals("初中", ((TextView) a.findViewById(R.id.buildingTypeLabel)).getText().toString());
		// Row 2 of the type list is 初中, and the same request with "Type":2 gives the markers
		// expected for it.
		final List<String> middle = spots(Maps.ask("api/school/getmapbuildings", "{\"City\":\"hangzhou\",\"Type\":2"
				+ box + "}").getAsJsonArray("Building"), null, "GisLat", "GisLng");
		// Fewer markers than before shows the type filter actually changed the request.
		assertTrue(middle.size() < estates.size() && Flow.runUntil(() -> shown(a).equals(middle), 20000));

		// the school search: live results on screen, the pick kept in the history
		a.findViewById(R.id.areaLayout).performClick();
		// The starting intent is kept because receiveResult later needs it to route the search
		// result back to the map.
		Intent search = Flow.nextStarted(SchoolSearchActivity.class, 2000);
		SchoolSearchActivity s = Flow.launch(SchoolSearchActivity.class, search);
		((EditText) s.findViewById(R.id.schoolNameInput)).setText("小学");
		final ListView results = ((PullToRefreshListView) s.findViewById(R.id.resultListView)).getRefreshableView();
		// The expected names are page 1 with page size 20, the same query the typed keyword should
		// trigger.
		JsonObject found = Maps.ask("api/school/query", "{\"City\":\"hangzhou\",\"Keyword\":\"小学\",\"Pi\":1,\"Ps\":20}");
		final List<String> names = Maps.names(found, "Schools", "Name", false);
		assertTrue(names.size() > 1 && Flow.runUntil(() -> Maps.rows(results).equals(names), 20000));
		// Tapping the first name closes the search with a result whose SchoolCode is that school's
		// Id.
		Maps.tapRow(results, names.get(0));
		assertTrue(s.isFinishing());
		Intent picked = shadowOf(s).getResultIntent();
		long school = found.getAsJsonArray("Schools").get(0).getAsJsonObject().get("Id").getAsLong();
		assertEquals(school, picked.getLongExtra("SchoolCode", -1));

		// the school's houses open over the map
		shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), picked);
		// Once the result is delivered, the house list container over the map must be visible.
		Flow.step();
		assertEquals(View.VISIBLE, a.findViewById(R.id.list_container).getVisibility());
		final ListView houses = ((PullToRefreshListView) a.findViewById(R.id.house_list_pull)).getRefreshableView();
		// The expected rows come from getlist filtered with IsSchoolHouse true and the picked
		// SchoolId.
		final List<String> expected = Maps.names(Maps.ask("api/trade/getlist", "{\"City\":\"hangzhou\",\"Pi\":1,"
				+ "\"IsSchoolHouse\":true,\"SchoolId\":" + school + "}"), "List", "HouseCommend", false);
		assertTrue(Flow.runUntil(() -> Maps.showsFirst(houses, expected), 20000));
		assertEquals(names.get(0), ((TextView) a.findViewById(R.id.house_list_build_name)).getText().toString());

		// the next search offers the school as a tag, which picks it again
		SchoolSearchActivity again = Flow.launch(SchoolSearchActivity.class, search);
		// The first tag of a new search screen is the school picked before, so the pick survived
		// in the history.
		TextView tag = (TextView) ((FlowLayout) again.findViewById(R.id.tagList)).getChildAt(0);
		assertEquals(names.get(0), tag.getText().toString());
		tag.performClick();
		assertEquals(school, shadowOf(again).getResultIntent().getLongExtra("SchoolCode", -1));
	}
}
