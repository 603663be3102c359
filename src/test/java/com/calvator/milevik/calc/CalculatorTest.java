/*
 * Drives the mortgage calculator against the test server under Robolectric and checks its results
 * to the cent. Each test reaches the form through calculator(), which waits for the server's rate
 * text, then fills fields with the Calc helpers, takes a picker's answer back through Calc.pick
 * and follows the calculate button into the SingleResultActivity whose Intent was started. The
 * expected strings come from the sums worked in each test's Javadoc, so a change to the formulas,
 * to rounding or to the float rate shows up as a mismatch. The server must be started before a
 * screen opens, and tearDown must run after each test.
 */
package com.calvator.milevik.calc;

import static com.calvator.milevik.calc.Calc.click;
import static com.calvator.milevik.calc.Calc.clickToast;
import static com.calvator.milevik.calc.Calc.pick;
import static com.calvator.milevik.calc.Calc.pickRow;
import static com.calvator.milevik.calc.Calc.text;
import static com.calvator.milevik.calc.Calc.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.AvPayActivity;
import com.calvator.milevik.activity.CalculatorActivity;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.activity.RateHouseActivity;
import com.calvator.milevik.activity.SingleResultActivity;
import com.calvator.milevik.activity.WayActivity;
import com.calvator.milevik.activity.YearsActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mortgage calculator, with the server's rates (2015年10月24日基准利率: 0-1 year 4.35% /
 * fund 2.75%, 5-30 years 4.9% / fund 3.25%).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	@Before
	public void setUp() {
		// Needed before any screen launches: the calculator's rates and the house detail used
		// below are both read from this server.
		TestServer.start();
	}

	@After
	public void tearDown() {
		// Destroys every screen Flow launched and calls the static BaseActivity.showLoading with
		// false, so no activity or loading state carries into the next test.
		Calc.tearDown();
	}

	/**
	 * Opens the calculator as the user-centre row does and waits up to 10 seconds for the business
	 * rate label to start with the server's rate title. Typing before that could race the rate
	 * load, and every figure below depends on those rates.
	 */
	private static CalculatorActivity calculator() {
		CalculatorActivity calc = Calc.fromMine(CalculatorActivity.class);
		assertTrue("the rates come from the server", Flow.runUntil(
				() -> text(calc, R.id.biz_rate_text).startsWith("2015年10月24日基准利率"), 10000));
		return calc;
	}

	/**
	 * 1,000,000 over 20 years (n = 240) at 4.9% (the rate picked), r = 0.049 / 12 = 0.0040833.
	 * Equal instalments: (1 + r)^240 = 2.659145, monthly = 1,000,000 × r × 2.659145 / 1.659145 =
	 * 6544.44; repaid 240 × 6544.4405 = 1,570,665.72, interest 570,665.72 (the code keeps the rate
	 * as a float, 0.04899999987, which gives 1,570,665.70 and 570,665.70).
	 * Equal principal: first month 1,000,000 / 240 + 1,000,000 × r = 4166.67 + 4083.33 = 8250.00,
	 * then 4166.67 × r = 17.01 less each month; interest r × 1,000,000 × 241 / 2 = 492,041.67
	 * (492,041.65 with the float rate), repaid 1,492,041.65; month 2 is 8232.99.
	 */
	@Test
	public void commercialLoanBothWaysAndTheMonthlyList() {
		CalculatorActivity calc = calculator();
		// Amounts are in 万: 125 total, 25 down and 100 loaned, which the result screen shows as
		// 1000000.0元.
		type(calc, R.id.biz_total_money_edit, "125");
		type(calc, R.id.biz_down_payment_edit, "25");
		type(calc, R.id.biz_loan_amount_edit, "100");
		// Row 0 of the rate list is the 4.9% rate; the label keeps the title and appends the rate
		// in brackets, and the term stays at its default of 20 years.
		pick(calc, R.id.biz_rate_layout, RateHouseActivity.class,
				p -> pickRow((ListView) p.findViewById(R.id.rate_list), 0));
		assertEquals("2015年10月24日基准利率(4.9%)", text(calc, R.id.biz_rate_text));
		assertEquals("20", text(calc, R.id.biz_year_text));

		click(calc, R.id.biz_calc_btn);
		// The click only starts the result screen; Calc.open takes that started Intent, launches
		// it, and fails if none came within 10 seconds.
		SingleResultActivity result = Calc.open(SingleResultActivity.class);
		assertEquals("等额本息", text(result, R.id.loan_way));
		assertEquals("1000000.0元", text(result, R.id.loan_total));
		// The amount prints as a decimal with its trailing zero dropped, so 570,665.70 reads
		// 570665.7.
		assertEquals("570665.7元", text(result, R.id.rate_total));
		assertEquals("1570665.7元", text(result, R.id.repay_total));
		assertEquals("6544.44元", text(result, R.id.avg_repay));

		// Choosing loanway2 in WayActivity switches to equal principal; calculating again opens a
		// second result screen, read in place of the first.
		pick(calc, R.id.loanWay_layout, WayActivity.class, p -> click(p, R.id.loanway2));
		assertEquals("等额本金", text(calc, R.id.loanWay_text));
		click(calc, R.id.biz_calc_btn);
		result = Calc.open(SingleResultActivity.class);
		assertEquals("等额本金", text(result, R.id.loan_way));
		assertEquals("492041.65元", text(result, R.id.rate_total));
		assertEquals("1492041.65元", text(result, R.id.repay_total));
		// With equal principal the average field holds the first month, 4166.67 + 4083.33 =
		// 8250.00, printed 8250.0.
		assertEquals("8250.0元", text(result, R.id.avg_repay));

		// Tapping the monthly figure opens the month-by-month list: 240 rows for 20 years, and
		// adapter index 1 is month 2, 8250.00 − 17.01 = 8232.99.
		click(result, R.id.avg_repay);
		AvPayActivity months = Calc.open(AvPayActivity.class);
		ListView list = (ListView) months.findViewById(R.id.pullLayoutListView);
		assertEquals(240, list.getAdapter().getCount());
		View month2 = list.getAdapter().getView(1, null, list);
		assertEquals("第2期(月)", ((TextView) month2.findViewById(R.id.customer_notice_period_text)).getText().toString());
		assertEquals("8232.99元", ((TextView) month2.findViewById(R.id.customer_notice_amount_text)).getText().toString());
	}

	/**
	 * Combined: fund 500,000 at 2.75% and commercial 500,000 at 4.35% (both the first rate, the
	 * defaults) over 30 years picked (n = 360). Fund: r = 0.0022917, (1 + r)^360 = 2.279728,
	 * monthly 500,000 × r × 2.279728 / 1.279728 = 2041.21. Commercial: r = 0.003625,
	 * (1 + r)^360 = 3.678998, monthly 500,000 × r × 3.678998 / 2.678998 = 2489.06. Together
	 * 4530.26 a month, repaid 360 × 4530.2648 = 1,630,895.35, interest 630,895.35 (630,895.34 with
	 * the float rates).
	 */
	@Test
	public void combinedLoanOverAPickedTerm() {
		CalculatorActivity calc = calculator();
		// The third tab is page 2 of the zero-based ViewPager, the combined form, whose fund rate
		// defaults to the first rate, 2.75%.
		click(calc, R.id.tab3_layout);
		assertEquals(2, ((ViewPager) calc.findViewById(R.id.tab_stub)).getCurrentItem());
		assertEquals("2015年10月24日基准利率(2.75%)", text(calc, R.id.providentRateText));
		// Row 29 of the years list reads "30"; a 30-year term gives n = 360 for both parts.
		pick(calc, R.id.yearLayout, YearsActivity.class,
				p -> pickRow((ListView) p.findViewById(R.id.areas_list), 29));
		assertEquals("30", text(calc, R.id.yearText));
		// 150 total, 50 down, and 50 fund plus 50 commercial, which make the 1,000,000 元 loan.
		type(calc, R.id.totalPriceInput, "150");
		type(calc, R.id.downPaymentInput, "50");
		type(calc, R.id.providentLoanInput, "50");
		type(calc, R.id.commercialLoanInput, "50");

		click(calc, R.id.calcButton);
		SingleResultActivity result = Calc.open(SingleResultActivity.class);
		assertEquals("等额本息", text(result, R.id.loan_way));
		assertEquals("1000000.0元", text(result, R.id.loan_total));
		// The exact sum is 630,895.35; the float rates bring it to .34, which is what the screen
		// prints.
		assertEquals("630895.34元", text(result, R.id.rate_total));
		assertEquals("1630895.34元", text(result, R.id.repay_total));
		assertEquals("4530.26元", text(result, R.id.avg_repay));
	}

	/** A house's monthly payment opens the business form at its price (5001: 232.7万), 20% down, 80% loan. */
	@Test
	public void theHousePriceFillsTheBusinessForm() {
		// House 5001 opened with type 1; its monthly-repayment label appears only once the
		// server's answer is bound, so the test waits until the view exists and ends in 元.
		NewDetailPageActivity detail = Flow.launch(NewDetailPageActivity.class,
				new Intent(Flow.app(), NewDetailPageActivity.class).putExtra("postion", 5001L).putExtra("type", 1));
		assertTrue(Flow.runUntil(() -> detail.findViewById(R.id.house_info_monthly_repay) != null
				&& text(detail, R.id.house_info_monthly_repay).endsWith("元"), 10000));
		// The house's 232.7万 fills the total; 20% down is 232.7 × 0.2 = 46.54, and the loan is
		// 232.7 − 46.54 = 186.16.
		click(detail, R.id.house_info_monthly_repay);
		CalculatorActivity calc = Calc.open(CalculatorActivity.class);
		assertEquals("232.7", text(calc, R.id.biz_total_money_edit));
		assertEquals("46.54", text(calc, R.id.biz_down_payment_edit));
		assertEquals("186.16", text(calc, R.id.biz_loan_amount_edit));
	}

	/** Each form names its first empty field, in the order of the screen. */
	@Test
	public void emptyFieldsAreRefusedInOrder() {
		// Each refusal names the first empty field of the business form, so filling one field
		// moves the toast on to the next.
		CalculatorActivity calc = calculator();
		assertEquals("房屋总价不能为空", clickToast(calc, R.id.biz_calc_btn));
		type(calc, R.id.biz_total_money_edit, "125");
		assertEquals("首付不能为空", clickToast(calc, R.id.biz_calc_btn));
		type(calc, R.id.biz_down_payment_edit, "25");
		assertEquals("商贷总额不能为空", clickToast(calc, R.id.biz_calc_btn));

		// The fund form checks its own fields: with price and first payment filled, the empty fund
		// loan is refused.
		type(calc, R.id.et_provident_house_price, "125");
		type(calc, R.id.et_provident_first_pay, "25");
		assertEquals("公积金贷款不能为空", clickToast(calc, R.id.fragment_provident_bt));

		// The combined form checks the fund loan before the commercial one.
		type(calc, R.id.totalPriceInput, "150");
		type(calc, R.id.downPaymentInput, "50");
		assertEquals("公积金贷款不能为空", clickToast(calc, R.id.calcButton));
		type(calc, R.id.providentLoanInput, "50");
		assertEquals("商贷总额不能为空", clickToast(calc, R.id.calcButton));
		// After those refusals no result screen is started; a short 300 ms look finds no Intent.
		assertEquals("nothing opens", null, Flow.nextStarted(SingleResultActivity.class, 300));
	}
}
