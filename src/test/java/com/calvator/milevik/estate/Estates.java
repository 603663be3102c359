package com.calvator.milevik.estate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.bean.LoginBean;
import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * What the estate tests share: asking the replacement server directly (what the screens should
 * show), logging in, cutting the network, reading a list's rows.
 */
final class Estates {

	private Estates() {
	}

	/** POSTs the JSON body to the server's api path and returns the answer. */
	static JsonObject ask(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.serverUrl + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
		c.setRequestProperty("Cookie", Flow.app().getSharedPreferences("PatrolerInfo", 0).getString("cookie", ""));
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		try (Scanner s = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
			return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
		}
	}

	/** Logs the test user in the way the app does, keeping the session cookie and CustId. */
	static void login() throws Exception {
		LoginBean bean = new LoginBean();
		bean.setName("13800000001");
		bean.setPassword("123456");
		bean.setCustType(1);
		LoginResult result = ApiClient.request(bean, LoginResult.class, "api/common/login", Flow.app(), 0);
		Flow.app().getSharedPreferences("PatrolerInfo", 0).edit().putString("CustId", "" + result.getCustId()).commit();
	}

	/** Takes the network away; the network it took is handed back. */
	@SuppressWarnings("deprecation")
	static NetworkInfo offline() {
		ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		return network;
	}

	@SuppressWarnings("deprecation")
	static void online(NetworkInfo network) {
		ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network);
	}

	/** The items (not the pull-to-refresh headers) a list holds. */
	static List<Object> items(ListView list) {
		List<Object> out = new ArrayList<Object>();
		if (list.getAdapter() == null) {
			return out;
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && !(item instanceof View)) {
				out.add(item);
			}
		}
		return out;
	}

	/** Clicks the list's item at that place among its items, as a tap on the row would. */
	static void clickItem(ListView list, Object item) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == item) {
				list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, i, i);
				return;
			}
		}
		throw new AssertionError("no such item");
	}

	/** Drags the list down from its top (up = false) or up from its end (up = true) and lets go. */
	static void pull(PullToRefreshBase<?> view, boolean up) {
		if (up && view.getRefreshableView() instanceof ListView) {
			// the user first scrolls to the last row
			ListView list = (ListView) view.getRefreshableView();
			for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
				list.scrollListBy(list.getHeight());
				Flow.step();
			}
		}
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		float step = up ? -60f : 60f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 20 * step, 0));
		Flow.step();
	}

	/** The texts of the screen, also those a scroll brings into view. */
	static String allText(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return String.join("|", out);
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

}
