package com.calvator.milevik.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.start.Flow;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What the publishing tests do on a screen: type, click, read, pick in a picker, hand an answer
 * back to the screen that asked, and log in with the seeded user.
 */
final class Pub {
	private static final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	private Pub() {
	}

	/** Builds and shows the screen the intent names; its controller is kept to pause and resume it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> c = Robolectric.buildActivity(cls, intent);
			controllers.add(c);
			c.setup();
			Flow.step();
			return c;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static <T extends Activity> T launch(Intent intent) {
		return Pub.<T>start(intent).get();
	}

	static Intent next(Class<? extends Activity> cls) {
		Intent intent = Flow.nextStarted(cls, 10000);
		if (intent == null) {
			throw new AssertionError(cls.getSimpleName() + " was not opened");
		}
		return intent;
	}

	static <T extends Activity> T open(Class<T> cls) {
		return launch(next(cls));
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Flow.step();
	}

	static String clickToast(Activity a, int id) {
		ShadowToast.reset();
		click(a, id);
		return ShadowToast.getTextOfLatestToast();
	}

	static boolean waitToast(String text) {
		return Flow.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	static void pickRow(AdapterView<?> list, int position) {
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		Flow.step();
	}

	static boolean shows(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Opens the picker a click on the row starts, lets pick() choose in it, and hands its answer back. */
	static <T extends Activity> T pick(Activity caller, int row, Class<T> picker, Consumer<T> pick) {
		click(caller, row);
		Intent request = next(picker);
		T p = launch(request);
		pick.accept(p);
		assertTrue(picker.getSimpleName() + " gave an answer", Flow.runUntil(p::isFinishing, 10000));
		answer(caller, request, p);
		return p;
	}

	/** The finished callee's result reaches the caller that started it with the request. */
	static void answer(Activity caller, Intent request, Activity callee) {
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		Flow.step();
	}

	/** Logs in on the login screen with the seeded user 13800000001 / 123456. */
	static void logIn(LoginActivity login) {
		type(login, R.id.nameEdit, "13800000001");
		type(login, R.id.passwordEdit, "123456");
		click(login, R.id.loginBtn);
		assertTrue("logged in", Flow.runUntil(login::isFinishing, 10000));
	}

	/** The device token is fresh, so the calls ask for none first. */
	static void freshToken() {
		Flow.app().getSharedPreferences("PatrolerInfo", 0).edit().putString("Token", "test-token")
				.putLong("SaveTime", System.currentTimeMillis() + 3600000L).commit();
	}

	static void tearDown() {
		for (int i = controllers.size() - 1; i >= 0; i--) {
			try {
				ActivityController<?> c = controllers.get(i);
				if (!c.get().isDestroyed()) {
					c.pause().stop().destroy();
				}
			} catch (RuntimeException e) {
				// an activity that ended itself half way
			}
		}
		controllers.clear();
		Flow.destroyAll();
		BaseActivity.showLoading(false, null, 0, null);
	}
}
