/*
 * Opens the mortgage calculator, passing the shown house's reference price as its total.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.CalculatorActivity;

/**
 * The monthly repayment opens the mortgage calculator with the house's total price (万).
 */
public class RateClickListener implements View.OnClickListener {
	private final HouseInfoFragment fragment;

	public RateClickListener(HouseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Type 1 reads the trade detail, type 2 the lease detail, and any other value the
		// new-house detail.
		Float price = fragment.type == 1 ? fragment.tradeDetail.getRefPrice()
				: fragment.type == 2 ? fragment.leaseDetail.getRefPrice() : fragment.newDetail.getRefPrice();
		Intent intent = new Intent(fragment.getActivity(), CalculatorActivity.class);
		// Without a price, the calculator opens with no total extra.
		if (price != null) {
			intent.putExtra("total", price.floatValue());
		}
		fragment.startActivity(intent);
	}
}
