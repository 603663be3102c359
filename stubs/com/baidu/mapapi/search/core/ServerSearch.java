// Stand-in internal (no Baidu SDK counterpart): the HTTP call behind the stand-in PoiSearch.
// It POSTs a JSON body to <server address><path> on the replacement server (family "api/": Content-Type
// application/json;charset=utf-8, reply {"ErrorCode":"0",...}) and hands the reply to the callback on the main looper.
// Points go out converted from the map's BD-09 to GCJ-02, the coordinates of the app's data, and come back converted
// to BD-09.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ServerSearch {

	public interface Callback {
		/** reply is null unless error is NO_ERROR. */
		void onReply(SearchResult.ERRORNO error, JsonObject reply);
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private ServerSearch() {
	}

	public static void post(final String path, final JsonObject body, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JsonObject reply = null;
				SearchResult.ERRORNO error;
				try {
					reply = ask(path, body);
					error = reply == null ? SearchResult.ERRORNO.NETWORK_ERROR
							: reply.has("ErrorCode") && "0".equals(reply.get("ErrorCode").getAsString())
									? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} catch (Exception e) {
					error = SearchResult.ERRORNO.NETWORK_ERROR;
				}
				final SearchResult.ERRORNO result = error;
				final JsonObject answer = error == SearchResult.ERRORNO.NO_ERROR ? reply : null;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.onReply(result, answer);
					}
				});
			}
		}, "baidu-search").start();
	}

	private static JsonObject ask(String path, JsonObject body) throws Exception {
		String base = SDKInitializer.getServerUrl();
		if (base == null || base.length() == 0) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path)
				.openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
		} finally {
			conn.disconnect();
		}
	}

	/** Puts the map point into the body as GCJ-02 "Lat"/"Lng". */
	public static void putPoint(JsonObject body, LatLng point) {
		LatLng gcj = CoordinateConvert.baiduToGcj(point);
		body.addProperty("Lat", gcj.latitude);
		body.addProperty("Lng", gcj.longitude);
	}

	/** The map point of an item's GCJ-02 "Lat"/"Lng", or null without them. */
	public static LatLng point(JsonObject item) {
		if (!item.has("Lat") || !item.has("Lng") || item.get("Lat").isJsonNull() || item.get("Lng").isJsonNull()) {
			return null;
		}
		return CoordinateConvert.gcjToBaidu(new LatLng(item.get("Lat").getAsDouble(), item.get("Lng").getAsDouble()));
	}

	public static String text(JsonObject item, String key) {
		JsonElement value = item.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
