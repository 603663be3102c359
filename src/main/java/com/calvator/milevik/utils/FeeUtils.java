/*
 * Tiered fee calculations over a list of Fee bands, where a max of -1 marks an open-ended band
 * charged only on the amount above its min. getFromFee and getToFee share one loop and differ only
 * in using getFrom or getTo as the rate, scaling by 10000 and flooring the sum. getRate lists each
 * applying band's getTo as a percentage.
 */
package com.calvator.milevik.utils;

import com.calvator.milevik.bean.Fee;

import java.util.ArrayList;

public class FeeUtils {

	public static float getFromFee(float loanMoney, ArrayList<Fee> fee) {
		float feeValue = 0.00f;
		for (int i = 0; i < fee.size(); i++) {
			// Example with bands {min 0, max 100, from 0.01} and {min 100, max -1, from 0.02} and
			// loanMoney 150: the first adds 100*0.01*10000 = 10000, the second adds 50*0.02*10000
			// = 10000, giving 20000.
			if (fee.get(i).getMax() == -1) {
				if (loanMoney > (fee.get(i).getMin())) {
					float money = loanMoney - fee.get(i).getMin();
					feeValue += money * fee.get(i).getFrom() * 10000;
				}
			} else {
				if (loanMoney - fee.get(i).getMax() > 0) {
					loanMoney -= fee.get(i).getMin();
					feeValue += fee.get(i).getMax() * fee.get(i).getFrom() * 10000;
				} else {
					float money = loanMoney;
					feeValue += money * fee.get(i).getFrom() * 10000;
				}
			}
		}

		return (float) Math.floor(feeValue);
	}

	public static float getToFee(float loanMoney, ArrayList<Fee> fee) {
		float feeValue = 0.00f;
		for (int i = 0; i < fee.size(); i++) {
			if (fee.get(i).getMax() == -1) {
				if (loanMoney > (fee.get(i).getMin())) {
					float money = loanMoney - fee.get(i).getMin();
					feeValue += money * fee.get(i).getTo() * 10000;
				}
			} else {
				if (loanMoney - fee.get(i).getMax() > 0) {
					loanMoney -= fee.get(i).getMin();
					feeValue += fee.get(i).getMax() * fee.get(i).getTo() * 10000;
				} else {
					float money = loanMoney;
					feeValue += money * fee.get(i).getTo() * 10000;
				}
			}
		}

		return (float) Math.floor(feeValue);
	}

	public static String getRate(float loanMoney, ArrayList<Fee> fee) {
		String feeValue = "";
		for (int i = 0; i < fee.size(); i++) {
			if (fee.get(i).getMax() == -1) {
				if (loanMoney > (fee.get(i).getMin())) {
					feeValue += (fee.get(i).getTo() * 1000000) / 10000 + "%/";
				}
			} else {
				if (loanMoney - fee.get(i).getMax() > 0) {
					feeValue += (fee.get(i).getTo() * 1000000) / 10000 + "%/";
				} else {
					feeValue += (fee.get(i).getTo() * 1000000) / 10000 + "%/";
				}
			}
		}
		return Utils.removeLast(feeValue);
	}

}
