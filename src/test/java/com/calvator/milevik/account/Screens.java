package com.calvator.milevik.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.widget.TextView;

import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.start.Flow;
import com.milevik.plugin.message.MessageDispatcher;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the account tests do on the screens: type, click, read, and follow the screen opened next.
 */
final class Screens {
	private static final AtomicInteger phones = new AtomicInteger();

	private Screens() {
	}

	/** A mobile number no one has registered yet (Utils.isMobile: 1[34578] and 9 digits). */
	static String newPhone() {
		long n = (System.currentTimeMillis() / 1000 * 10 + phones.incrementAndGet()) % 100000000L;
		return String.format("139%08d", n);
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

	/** The screen of that class opened next, built and shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> cls) {
		Intent intent = Flow.nextStarted(cls, 10000);
		if (intent == null) {
			throw new AssertionError(cls.getSimpleName() + " was not opened");
		}
		return (T) Flow.launch(intent);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static boolean waitToast(String text) {
		return Flow.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	static boolean waitFinished(Activity a) {
		return Flow.runUntil(a::isFinishing, 10000);
	}

	static SharedPreferences prefs(String name) {
		return Flow.app().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The device token is fresh, so the calls ask for none first. */
	static void freshToken() {
		prefs("PatrolerInfo").edit().putString("Token", "test-token")
				.putLong("SaveTime", System.currentTimeMillis() + 3600000L).commit();
	}

	static void tearDown() {
		Flow.destroyAll();
		BaseActivity.showLoading(false, null, 0, null);
		MessageDispatcher.release();
	}

	static void receiveResult(Activity caller, Intent request, Activity callee) {
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		Flow.step();
	}
}
