package com.calvator.milevik.map;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * What the map tests share: asking the replacement server directly (what the screens should show),
 * the markers a map shows, a tap on a marker, the items of a list and the rows it shows.
 */
final class Maps {

	private Maps() {
	}

	/** POSTs the JSON body to the server's api path and returns the answer. */
	static JsonObject ask(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.serverUrl + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
		}
	}

	/** The names of the rows the server lists under the key, those with a count only when asked. */
	static List<String> names(JsonObject answer, String key, String nameField, boolean counted) {
		List<String> out = new ArrayList<String>();
		JsonArray rows = answer.getAsJsonArray(key);
		for (int i = 0; i < rows.size(); i++) {
			JsonObject row = rows.get(i).getAsJsonObject();
			if (!counted || row.get("Count").getAsLong() > 0) {
				out.add(row.get(nameField).getAsString());
			}
		}
		return out;
	}

	/** Every marker the map holds. */
	static List<Marker> markers(BaiduMap map) {
		return map.getMarkersInBounds(new LatLngBounds.Builder().include(new LatLng(-89, -179))
				.include(new LatLng(89, 179)).build());
	}

	/** A finger's tap on the marker's icon. */
	static void tap(MapView view, BaiduMap map, Marker marker) {
		android.graphics.Point p = map.getProjection().toScreenLocation(marker.getPosition());
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
	}

	/** The items (not the pull-to-refresh headers) a list holds. */
	static List<Object> items(ListView list) {
		List<Object> out = new ArrayList<Object>();
		if (list.getAdapter() == null) {
			return out;
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && !(item instanceof android.view.View)) {
				out.add(item);
			}
		}
		return out;
	}

	/** The first text of each row the list shows on screen (pull-to-refresh headers left out). */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			List<String> texts = Flow.texts(list.getChildAt(i));
			if (!(list.getItemAtPosition(list.getFirstVisiblePosition() + i) instanceof View) && !texts.isEmpty()) {
				out.add(texts.get(0));
			}
		}
		return out;
	}

	/** Whether the rows on screen are the first of these texts, in order. */
	static boolean showsFirst(ListView list, List<String> texts) {
		List<String> rows = rows(list);
		return !rows.isEmpty() && rows.size() <= texts.size() && rows.equals(texts.subList(0, rows.size()));
	}

	/** A tap on the row on screen whose first text is this. */
	static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = Flow.texts(list.getChildAt(i));
			if (!texts.isEmpty() && texts.get(0).equals(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Clicks the list's item, as a tap on its row would. */
	static void clickItem(ListView list, Object item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == item) {
				list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, i, i);
				return;
			}
		}
		throw new AssertionError("no such item: " + item);
	}
}
