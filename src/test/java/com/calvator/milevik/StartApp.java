package com.calvator.milevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.calvator.milevik.activity.GuideActivity;
import com.calvator.milevik.activity.LoadingActivity;
import com.calvator.milevik.activity.StartActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the manifest's launcher against
 * the replacement server, lets the start-up run, prints the activity on top and the texts it shows,
 * and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void start() throws Exception {
		System.out.println("server: " + TestServer.url());
		Flow.grantPhoneState();
		Intent intent = Flow.launcherIntent();
		Activity top = Flow.launch(intent);
		System.out.println("started: " + top.getClass().getName());
		while (true) {
			boolean starting = top instanceof StartActivity || top instanceof LoadingActivity;
			Intent next = Flow.nextStarted(starting ? 30000 : 2000);
			if (next == null && top instanceof GuideActivity) {
				// a first run: the user pages through the guide and taps its start button
				ViewPager pager = (ViewPager) top.findViewById(R.id.guide);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
				Flow.runUntil(() -> false, 500);
				top.findViewById(R.id.guide_start).performClick();
				next = Flow.nextStarted(2000);
			}
			if (next == null) {
				break;
			}
			top = Flow.launch(next);
			System.out.println("started: " + top.getClass().getName());
		}
		Flow.runUntil(() -> false, 1000);

		System.out.println("on top: " + top.getClass().getName());
		View root = top.getWindow().getDecorView();
		for (String text : Flow.texts(root)) {
			System.out.println("  " + text);
		}
		Dialog dialog = Flow.dialog();
		if (dialog != null) {
			System.out.println("dialog:");
			for (String text : Flow.texts(dialog.getWindow().getDecorView())) {
				System.out.println("  " + text);
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		// a first frame starts the screen's fades; the saved one is drawn a second later
		root.draw(new Canvas(bitmap));
		Flow.runUntil(() -> false, 1000);
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screen.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen: " + out.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
	}
}
