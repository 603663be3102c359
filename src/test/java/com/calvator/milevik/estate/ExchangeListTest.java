/*
 * Fetches an estate's first page of transactions from the server and opens the transactions screen
 * for that estate. It compares the row count, the first address, the date shape and the
 * total-count text with the server's answer. It then pulls up for a next page and expects the
 * 没有更多了 toast, with the rows unchanged.
 */
package com.calvator.milevik.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.ExChangeListActivity;
import com.calvator.milevik.start.Flow;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * An estate's transactions, page by page, with their count.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeListTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
	}

	@Test
	public void listsTheEstatesTransactionsAndSaysWhenNoMoreCome() throws Exception {
		JsonObject server = Estates.ask("api/building/getexchanges", "{\"City\":\"hangzhou\",\"BuildingId\":1001,\"Pi\":1}");
		Intent intent = new Intent(Flow.app(), ExChangeListActivity.class).putExtra("buildId", 1001L)
				.putExtra("buildName", "文鼎苑");
		ExChangeListActivity a = Flow.launch(ExChangeListActivity.class, intent);
		final PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.exchange_pull_list);
		final ListView list = pull.getRefreshableView();
		assertTrue(Flow.runUntil(() -> !Estates.items(list).isEmpty(), 20000));
		assertTrue(Estates.allText(a).contains("文鼎苑"));
		List<Object> rows = Estates.items(list);
		assertEquals(server.getAsJsonArray("Exchanges").size(), rows.size());
		// One more step lays the rows out, so the first row's address is in the view tree when
		// allText reads it.
		Flow.step();
		assertTrue(Estates.allText(a).contains(
				server.getAsJsonArray("Exchanges").get(0).getAsJsonObject().get("Addr").getAsString()));
		// the deal's date reads as a day, as the row shows it unchanged
		String date = ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.exchangeDate)).getText().toString();
		// The date must be four, two and two digits joined by hyphens, with nothing after them.
		assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
		// TotalCount fills the count text: 12 gives 共12条成交记录.
		assertEquals("共" + server.get("TotalCount").getAsInt() + "条成交记录",
				((TextView) a.findViewById(R.id.transaction_count)).getText().toString());

		// the server has one page only: pulling up for the next says so and keeps the rows
		Estates.pull(pull, true);
		assertTrue(Flow.runUntil(() -> "没有更多了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));
		// The row count taken before the pull must stay the same.
		assertEquals(rows.size(), Estates.items(list).size());
	}
}
