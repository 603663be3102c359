/*
 * Serializable fee tier: an amount range, the lowest and highest rate that apply within it, and
 * text for display.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 中介费的一档：金额区间（万元）及费率下限、上限
 */
public class Fee implements Serializable {
	private static final long serialVersionUID = -3696924657747961324L;
	/**
	 * Rates are floats while the range bounds From and To are doubles; the two pairs are kept
	 * separate.
	 */
	public float Min;
	public float Max;// -1为不封顶
	public double From;
	public double To;
	public String Text;

	public float getMin() {
		return Min;
	}

	public float getMax() {
		return Max;
	}

	public double getFrom() {
		return From;
	}

	public double getTo() {
		return To;
	}

	public String getText() {
		return Text;
	}

	public void setMin(float min) {
		Min = min;
	}

	public void setMax(float max) {
		Max = max;
	}

	public void setFrom(double from) {
		From = from;
	}

	public void setTo(double to) {
		To = to;
	}

	public void setText(String text) {
		Text = text;
	}
}
