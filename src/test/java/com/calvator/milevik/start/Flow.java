package com.calvator.milevik.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens the way the system would: builds the activity an intent names, lets the
 * main looper (with its delayed messages) and the background tasks run, and follows the
 * activities the screens start.
 */
public final class Flow {
	private static final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	private Flow() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The phone state StartActivity reads (its IMEI) is granted, as the manifest asks. */
	public static void grantPhoneState() {
		shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** The launcher intent of the manifest. */
	public static Intent launcherIntent() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}

	/** Builds, creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		controllers.add(controller);
		controller.setup();
		step();
		return controller.get();
	}

	/** Ends every activity built so far, as leaving the app would. */
	public static void destroyAll() {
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
		step();
	}

	/** One turn: the main looper's due messages run and its clock moves on 50 ms. */
	public static void step() {
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Lets the app run until the condition holds; false when the time ran out. */
	public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** The next activity a screen started, waiting for it up to the timeout; null if none came. */
	public static Intent nextStarted(long timeoutMs) {
		final Intent[] next = new Intent[1];
		runUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMs);
		return next[0];
	}

	/** The next started activity of that class; others started before it are passed over. */
	public static Intent nextStarted(Class<? extends Activity> cls, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			Intent next = nextStarted(end - System.currentTimeMillis());
			if (next != null && next.getComponent() != null
					&& cls.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	/**
	 * Binds the list's first item into a new row and waits for its picture; then takes the item's
	 * picture away (clear) and binds it again into the same row, as a recycled row would be: whether
	 * the row still shows the picture it had.
	 */
	public static boolean keepsOldPicture(ListView list, int pictureId, Runnable clear) {
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		View row = adapter.getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(pictureId);
		if (!runUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 48, 10000)) {
			throw new AssertionError("the row's picture did not load");
		}
		Drawable loaded = picture.getDrawable();
		clear.run();
		adapter.getView(0, row, list);
		step();
		return picture.getDrawable() == loaded;
	}

	/** The dialog on top, if one is showing. */
	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The texts a user sees on the screen (not those scrolled out of it), in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
