package com.calvator.milevik.adapter;

import android.widget.TextView;

/**
 * One row of the monthly payments: the amount and the month.
 */
public class AvPayHolder {
	TextView amount;
	TextView period;

	AvPayHolder(AvPayAdapter adapter, byte tag) {
	}
}
