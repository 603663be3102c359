package com.calvator.milevik.houses;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.start.Flow;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens reached from the main screen's grid: opens them as the grid does and reads
 * their lists, texts and toasts.
 */
final class Old {

	private Old() {
	}

	static BaseApplication app() {
		return (BaseApplication) Flow.app();
	}

	/** The main screen once it holds the cities and the city's filter lists it preloads. */
	static HomeActivity home() {
		final BaseApplication app = app();
		HomeActivity home = Flow.launch(HomeActivity.class, new Intent(app, HomeActivity.class));
		assertTrue("home loads", Flow.runUntil(() -> app.getCities().size() > 0
				&& app.getRegionMap().get(app.getCityDomain()) != null && app.getPriceMap().get(app.getCityDomain() + 1) != null
				&& app.getRoomCounts() != null && app.getKindTypes() != null, 20000));
		return home;
	}

	/** The screen the grid's item (its id, 1..8) starts. */
	static Intent grid(HomeActivity home, int id) {
		while (Flow.nextStarted(100) != null) {
		}
		GridView grid = (GridView) home.findViewById(R.id.home_contentGridview);
		grid.performItemClick(null, id - 1, id);
		Intent next = Flow.nextStarted(2000);
		assertNotNull(next);
		return next;
	}

	/** The rows a list holds (its footer not counted), once there are at least n. */
	static int rows(final ListView list, final int n) {
		assertTrue("the list shows " + n + " rows", Flow.runUntil(() -> count(list) >= n, 10000));
		return count(list);
	}

	static int count(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** Waits until the list has loaded and no loading footer is left. */
	static int settled(final ListView list) {
		Flow.runUntil(() -> list.getFooterViewsCount() == 0 || !loadingShown(list), 10000);
		return count(list);
	}

	private static boolean loadingShown(ListView list) {
		View loading = list.findViewById(R.id.list_foot_loading);
		return loading != null && loading.isShown();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast, waiting for one if none was shown since ShadowToast.reset(). */
	static String toast() {
		Flow.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}

	static List<String> texts(Activity a) {
		return new ArrayList<String>(Flow.texts(a.getWindow().getDecorView()));
	}
}
