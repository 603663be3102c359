package com.calvator.milevik.calc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.start.Flow;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * What the calculator tests do on a screen: type, click, read, pick in a picker and hand its
 * answer back to the screen that asked.
 */
final class Calc {
	private Calc() {
	}

	/** The screen the user centre's row opens (MineActivity builds this Intent). */
	static <T extends Activity> T fromMine(Class<T> cls) {
		return Flow.launch(cls, new Intent(Flow.app(), cls));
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

	/** Clicks and returns the toast it shows (null when none). */
	static String clickToast(Activity a, int id) {
		ShadowToast.reset();
		click(a, id);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen of that class opened next, built and shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> cls) {
		Intent intent = next(cls);
		return (T) Flow.launch(intent);
	}

	static Intent next(Class<? extends Activity> cls) {
		Intent intent = Flow.nextStarted(cls, 10000);
		if (intent == null) {
			throw new AssertionError(cls.getSimpleName() + " was not opened");
		}
		return intent;
	}

	/** Taps the row of a list (header rows counted). */
	static void pickRow(AdapterView<?> list, int position) {
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		Flow.step();
	}

	/** Opens the picker a click on the row starts, lets pick() choose in it, and hands its answer back. */
	static <T extends Activity> T pick(Activity caller, int row, Class<T> picker, Consumer<T> pick) {
		click(caller, row);
		Intent request = next(picker);
		@SuppressWarnings("unchecked")
		T p = (T) Flow.launch(request);
		pick.accept(p);
		if (!Flow.runUntil(p::isFinishing, 10000)) {
			throw new AssertionError(picker.getSimpleName() + " gave no answer");
		}
		shadowOf(caller).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		Flow.step();
		return p;
	}

	static boolean shows(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	static void tearDown() {
		Flow.destroyAll();
		BaseActivity.showLoading(false, null, 0, null);
	}
}
