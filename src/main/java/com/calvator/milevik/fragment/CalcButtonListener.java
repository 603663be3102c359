/*
 * Starts CalculatorActivity from the chart screen with the fragment's refPrice under the "total"
 * extra. It is a plain start with no request code, so nothing the calculator does is sent back to
 * the chart.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.CalculatorActivity;

/**
 * 计算器 opens the mortgage calculator with the house's total price (万).
 */
public class CalcButtonListener implements View.OnClickListener {
	private final ChartFragment fragment;

	public CalcButtonListener(ChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CalculatorActivity.class);
		intent.putExtra("total", fragment.refPrice);
		fragment.startActivity(intent);
	}
}
