/*
 * Result holder that adds a list of BorrowRate groups to BaseResultBean; the getter hands back the
 * stored list itself, not a copy.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BorrowRateResultBean extends BaseResultBean {
	private static final long serialVersionUID = -2304485219859545595L;
	public ArrayList<BorrowRate> BorrowRates;

	public ArrayList<BorrowRate> getBorrowRates() {
		return BorrowRates;
	}

	public void setBorrowRates(ArrayList<BorrowRate> borrowRates) {
		BorrowRates = borrowRates;
	}
	
}
