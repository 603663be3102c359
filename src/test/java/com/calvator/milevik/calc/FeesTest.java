package com.calvator.milevik.calc;

import static com.calvator.milevik.calc.Calc.click;
import static com.calvator.milevik.calc.Calc.clickToast;
import static com.calvator.milevik.calc.Calc.pick;
import static com.calvator.milevik.calc.Calc.pickRow;
import static com.calvator.milevik.calc.Calc.shows;
import static com.calvator.milevik.calc.Calc.text;
import static com.calvator.milevik.calc.Calc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AgencyfeeActivity;
import com.calvator.milevik.activity.FeeListActivity;
import com.calvator.milevik.activity.SfjsActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The taxes and fees of one house, and the agency fee by the server's companies.
 */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@After
	public void tearDown() {
		Calc.tearDown();
	}

	/**
	 * 10,000 元/㎡ × 100 ㎡ = 1,000,000 元. By SfjsUtils (the screen passes the unit price first):
	 * stamp duty 0.05% = 500, notary 0.3% = 3,000, deed tax 3% (the first figure is above 9,432) =
	 * 30,000, property-right fee 0.3% = 3,000, transaction fee 500 (the area is at most 120).
	 */
	@Test
	public void taxesOfOneHouseAndTheRefusals() {
		SfjsActivity sfjs = Calc.fromMine(SfjsActivity.class);
		assertEquals("单价不能为空", clickToast(sfjs, R.id.btn_calculate));
		type(sfjs, R.id.avgprice_edit, "10000");
		assertEquals("面积不能为空", clickToast(sfjs, R.id.btn_calculate));
		assertFalse(shows(sfjs.findViewById(R.id.result_layout)));

		type(sfjs, R.id.area_edit, "100");
		click(sfjs, R.id.btn_calculate);
		assertTrue(shows(sfjs.findViewById(R.id.result_layout)));
		assertEquals("1000000.0元", text(sfjs, R.id.total_price));
		assertEquals("500.0元", text(sfjs, R.id.discount));
		assertEquals("3000.0元", text(sfjs, R.id.agent_fee));
		assertEquals("30000.0元", text(sfjs, R.id.tax_fee));
		assertEquals("3000.0元", text(sfjs, R.id.transfer_fee));
		assertEquals("500.0元", text(sfjs, R.id.mortgage_fee));
	}

	/**
	 * 杭州市标准 (the default): 1% of the first 100万, 0.8% above it, so 200万 costs
	 * 100 × 1% + 100 × 0.8% = 1.8万 = 18,000 元; the rates shown are the seller's, 1%/0.5%.
	 * 我爱我家 (picked): 1.5% of it all, 200 × 1.5% = 3万 = 30,000 元, seller 1%; 80 × 1.5% = 12,000 元,
	 * not a 元 short.
	 */
	@Test
	public void agencyFeeByTheDefaultAndAPickedCompany() {
		AgencyfeeActivity agency = Calc.fromMine(AgencyfeeActivity.class);
		assertTrue("the companies come from the server",
				Flow.runUntil(() -> "杭州市标准".equals(text(agency, R.id.company)), 10000));
		type(agency, R.id.roomArea, "200");
		click(agency, R.id.calculate);
		assertTrue(shows(agency.findViewById(R.id.resultLayout1)));
		assertEquals("200万元", text(agency, R.id.areaValue));
		assertEquals("1.0%/0.5%", text(agency, R.id.rate));
		assertEquals("18000.0元", text(agency, R.id.feeAmount));
		assertEquals("杭州市标准", text(agency, R.id.feeTitle));
		assertEquals("100万以内：买方1%，卖方1%\n100万以上部分：买方0.8%，卖方0.5%\n", text(agency, R.id.detailItems));

		pick(agency, R.id.areaLayout, FeeListActivity.class, p -> {
			ListView list = (ListView) p.findViewById(R.id.agency_fees_list);
			assertEquals(3, list.getAdapter().getCount());
			pickRow(list, 1);
		});
		assertEquals("我爱我家", text(agency, R.id.company));
		click(agency, R.id.calculate);
		assertEquals("1.0%", text(agency, R.id.rate));
		assertEquals("30000.0元", text(agency, R.id.feeAmount));
		type(agency, R.id.roomArea, "80");
		click(agency, R.id.calculate);
		assertEquals("12000.0元", text(agency, R.id.feeAmount));
	}
}
