/*
 * Launches the picture pager with three image URLs and a start position, then checks its counter
 * as the pages turn. It then opens the promotion web page and checks Back. Robolectric's web view
 * is driven by hand: its loads are read back, history entries are pushed, and the page's own
 * client is asked to follow a link.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AdWebActivity;
import com.calvator.milevik.activity.ImagePagerActivity;
import com.calvator.milevik.imageshow.HackyViewPager;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-size pictures with their counter. The promotion page, whose Back walks its
 * history before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndPromotionTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void picturesOpenAtTheGivenOneAndCountAsTheyTurn() {
		String base = TestServer.url() + "img/b/1001/";
		String[] urls = { base + "l_1.png", base + "l_2.png", base + "l_3.png" };
		// Position is zero-based, so 1 opens the second of three pictures and the counter reads
		// 2/3.
		Intent intent = new Intent(Flow.app(), ImagePagerActivity.class).putExtra("drr", urls).putExtra("position", 1);
		final ImagePagerActivity a = Flow.launch(ImagePagerActivity.class, intent);
		TextView counter = (TextView) a.findViewById(R.id.indicator);
		assertEquals("2/3", counter.getText().toString());
		// Waits up to 20 s until some page shows its image with its loading view hidden.
		assertTrue(Flow.runUntil(() -> shown(a), 20000));
		((HackyViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
		Flow.step();
		assertEquals("3/3", counter.getText().toString());
	}

	/**
	 * Returns true as soon as one page child has an image drawable and a hidden loading view.
	 * Children without the image view are skipped.
	 */
	private static boolean shown(ImagePagerActivity a) {
		HackyViewPager pager = (HackyViewPager) a.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView image = (ImageView) pager.getChildAt(i).findViewById(R.id.image);
			View loading = pager.getChildAt(i).findViewById(R.id.loading);
			if (image != null && image.getDrawable() != null && !loading.isShown()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void promotionPageBackWalksItsHistoryThenLeaves() {
		String ad = TestServer.url() + "ad/1";
		Intent intent = new Intent(Flow.app(), AdWebActivity.class).putExtra("url", ad);
		AdWebActivity a = Flow.launch(AdWebActivity.class, intent);
		WebView web = (WebView) a.findViewById(R.id.webviewPage);
		assertEquals(ad, shadowOf(web).getLastLoadedUrl());
		// Robolectric's web view keeps no history of its own: each page shown is recorded as a visit
		shadowOf(web).pushEntryToHistory(ad);
		assertTrue(Estates.allText(a).contains("推广"));

		// a link followed inside the page stays in it
		String next = TestServer.url() + "estate/1001";
		// The screen's own client is called as a link tap would call it. The last loaded URL then
		// becomes the link, so the page keeps it.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
		assertEquals(next, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(next);

		// With two history entries, the first Back steps to the ad page and leaves the screen
		// open. The second, with nothing left to go back to, finishes it.
		back(a);
		assertEquals(ad, web.getUrl());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	/**
	 * Both down and up are sent, as a key press would send them, then one step lets the result
	 * run.
	 */
	private static void back(AdWebActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Flow.step();
	}
}
