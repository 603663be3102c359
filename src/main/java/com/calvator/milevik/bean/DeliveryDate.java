/*
 * Pairs a display label with a month value that is kept as text, not as a number.
 */
package com.calvator.milevik.bean;

public class DeliveryDate {

	public String Label;
	public String Months;

	public String getLabel() {
		return Label;
	}

	public String getMonths() {
		return Months;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public void setMonths(String months) {
		Months = months;
	}

}
