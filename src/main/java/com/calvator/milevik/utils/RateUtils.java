/*
 * Mortgage repayment calculators that return display strings in a HashMap. Both methods compute
 * equal-installment (annuity) and equal-principal figures up front, then copy one set into the map
 * by repayMentType under loanWay, loanTotal, loanMonth, rateTotal, repayTotal plus aveRepay or
 * firstRepay and monthMinus. cal sums a commercial and a fund loan sharing one term; singleCal
 * handles one loan. Money values are rounded HALF_UP to two decimals through new
 * BigDecimal(double).
 */
package com.calvator.milevik.utils;

import java.math.BigDecimal;
import java.util.HashMap;

public class RateUtils {

	/**
	 * Combines a commercial loan and a fund loan. totalTime is in months, and rates are annual
	 * fractions such as 0.049. Only loanTotal in the map is divided by 10000 (万); the other
	 * totals and the per-month values stay in the input unit. Any repayMentType other than 0 gives
	 * equal-principal figures.
	 */
	public static HashMap<String, String> cal(double totalLoan, double totalTime, double annualInterest,
			double  fundLoan,double AccumulationFundInterest, int repayMentType) {
		HashMap<String, String> rateMap = new HashMap<String, String>();

		// Annuity payment P*r*(1+r)^n/((1+r)^n-1) with r = annualInterest/12. Example: P 120000, n
		// 12, annual 0.06 gives r 0.005, (1.005)^12 about 1.0617, and a payment of about 10328.
		double perMonthSum = totalLoan * annualInterest / 12 * (Math.pow((1 + annualInterest / 12), totalTime))
				/ (Math.pow((1 + annualInterest / 12), totalTime) - 1);

		// With fundLoan 0 this is 0 unless AccumulationFundInterest is also 0, where (1+0)^n-1 = 0
		// makes it 0/0 = NaN and the later new BigDecimal call throws NumberFormatException.
		double fundLoanPerMonthSum = fundLoan * AccumulationFundInterest / 12 * (Math.pow((1 + AccumulationFundInterest / 12), totalTime))
				/ (Math.pow((1 + AccumulationFundInterest / 12), totalTime) - 1);

		double perMonthAVEMonth = perMonthSum + fundLoanPerMonthSum;
		// new BigDecimal(double) uses the exact binary value, so a double written as 1.005 sits
		// slightly below it and rounds to 1.0, not 1.01.
		perMonthAVEMonth = new BigDecimal(perMonthAVEMonth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		double totalRepay = perMonthSum * totalTime + fundLoanPerMonthSum * totalTime;
		totalRepay = new BigDecimal(totalRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		double rateTotal = perMonthSum * totalTime - totalLoan + (fundLoanPerMonthSum * totalTime - fundLoan);

		rateTotal = new BigDecimal(rateTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		// Equal-principal repayment: each month repays P/n principal, the first payment adds a
		// full month's interest r*P, and each later payment falls by r*P/n.
		double _perMonthSum = totalLoan / totalTime;
		double _rate = (annualInterest / 12) * _perMonthSum;
		double _perMonthSum2 = (annualInterest / 12) * totalLoan + totalLoan / totalTime;

		double _fundLoanperMonthSum = fundLoan / totalTime;
		double _fundLoanRate = (AccumulationFundInterest / 12) * _fundLoanperMonthSum;
		double _fundLoanperMonthSum2 = (AccumulationFundInterest / 12) * fundLoan + fundLoan / totalTime;

		double firstMonthAVEMonth = _perMonthSum2+_fundLoanperMonthSum2;
		firstMonthAVEMonth = new BigDecimal(firstMonthAVEMonth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		double perMonthMuinus = _rate +_fundLoanRate;
		perMonthMuinus = new BigDecimal(perMonthMuinus).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


		// Payments fall linearly, so the total is the mean of the first (r*P + P/n) and last (P/n
		// + r*P/n) payments times n. Example: P 120000, n 12, r 0.005 gives 10600 first, 10050
		// last, 123900 in total and 3900 interest.
		double totalPrincipalMoney = (_perMonthSum + _rate + _perMonthSum2) / 2 * totalTime + (_fundLoanperMonthSum + _fundLoanRate + _fundLoanperMonthSum2) / 2 * totalTime;
		totalPrincipalMoney = new BigDecimal(totalPrincipalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		
		double loanRateTotalWithPrincipal = (_perMonthSum + _rate + _perMonthSum2) / 2 * totalTime - totalLoan + ((_fundLoanperMonthSum + _fundLoanRate + _fundLoanperMonthSum2) / 2 * totalTime - fundLoan);
		loanRateTotalWithPrincipal = new BigDecimal(loanRateTotalWithPrincipal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		if (repayMentType == 0) {
			rateMap.put("loanWay", "等额本息");
			rateMap.put("loanTotal", new BigDecimal((totalLoan + fundLoan) / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			// totalTime is a double, so this string reads like 12.0, not 12.
			rateMap.put("loanMonth", totalTime + "");

			rateMap.put("aveRepay", perMonthAVEMonth + "");
			rateMap.put("rateTotal", new BigDecimal(rateTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("repayTotal", new BigDecimal(totalRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
		} else {

			rateMap.put("loanWay", "等额本金");
			rateMap.put("loanTotal", new BigDecimal((totalLoan + fundLoan) / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("loanMonth", totalTime + "");

			rateMap.put("firstRepay", firstMonthAVEMonth + "");
			rateMap.put("monthMinus", perMonthMuinus + "");
			rateMap.put("rateTotal", new BigDecimal(loanRateTotalWithPrincipal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("repayTotal", new BigDecimal(totalPrincipalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

		}
		return rateMap;
	}

	/**
	 * Single-loan variant of cal. As in cal, only loanTotal is divided by 10000, and rateTotal
	 * and repayTotal stay in the input unit. A zero rate or zero totalTime makes new BigDecimal
	 * throw NumberFormatException.
	 */
	public static HashMap<String, String> singleCal(double totalLoan, double totalTime, double annualInterest, int repayMentType) {
		HashMap<String, String> rateMap = new HashMap<String, String>();

		double loanMoneyTotal = totalLoan;
		// Same annuity formula as in cal, but the raw payment feeds totalRepay and rateTotal
		// before any rounding, so their rounded values are not built from the rounded aveRepay.
		double perMonthSum = loanMoneyTotal * annualInterest / 12 * (Math.pow((1 + annualInterest / 12), totalTime))
				/ (Math.pow((1 + annualInterest / 12), totalTime) - 1);
		double totalRepay = perMonthSum * totalTime;
		double rateTotal = totalRepay - loanMoneyTotal;

		perMonthSum = new BigDecimal(perMonthSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		totalRepay = new BigDecimal(totalRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		rateTotal = new BigDecimal(rateTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		// perMonthSum2 is the monthly principal, perMonthRate the monthly drop in payment and
		// perMonthSum4 the first payment, as in the equal-principal part of cal.
		double perMonthSum2 = loanMoneyTotal / totalTime;
		double perMonthRate = (annualInterest / 12) * perMonthSum2;
		double perMonthSum4 = (annualInterest / 12) * loanMoneyTotal + loanMoneyTotal / totalTime;

		double totalLoanMoney = (perMonthSum2 + perMonthRate + perMonthSum4) / 2 * totalTime - loanMoneyTotal;
		double totalPrincipalMoney = (perMonthSum2 + perMonthRate + perMonthSum4) / 2 * totalTime;

		// The displayed first payment and monthly drop are rounded only after the totals were
		// computed from their unrounded values.
		perMonthSum4 = new BigDecimal(perMonthSum4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		perMonthRate = new BigDecimal(perMonthRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		totalPrincipalMoney = new BigDecimal(totalPrincipalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		totalLoanMoney = new BigDecimal(totalLoanMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		if (repayMentType == 0) {
			rateMap.put("loanWay", "等额本息");
			rateMap.put("loanTotal", new BigDecimal((loanMoneyTotal) / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("loanMonth", totalTime + "");

			rateMap.put("aveRepay", perMonthSum + "");
			rateMap.put("rateTotal", new BigDecimal(rateTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("repayTotal", new BigDecimal(totalRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
		} else {

			rateMap.put("loanWay", "等额本金");
			rateMap.put("loanTotal", new BigDecimal((loanMoneyTotal) / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("loanMonth", totalTime + "");

			rateMap.put("firstRepay", perMonthSum4 + "");
			rateMap.put("monthMinus", perMonthRate + "");
			rateMap.put("rateTotal", new BigDecimal(totalLoanMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
			rateMap.put("repayTotal", new BigDecimal(totalPrincipalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");

		}
		return rateMap;
	}
}
