/*
 * Carries chart data inside a BaseResultBean: a list of counts and a list of labels, plus two
 * summary pairs of count and price.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class ExchangeCountChart extends BaseResultBean {

	private static final long serialVersionUID = -7679849643687212974L;

	/**
	 * Count and Labels are separate lists, and nothing here keeps their sizes equal, so pairing
	 * the nth count with the nth label relies on whoever fills them.
	 */
	public ArrayList<Long> Count;
	public int ExCount;
	public float ExPrice;
	public ArrayList<String> Labels;
	public int ThreeMonthCount;
	public float ThreeMonthPrice;

	public ArrayList<Long> getCount() {
		return Count;
	}

	public int getExCount() {
		return ExCount;
	}

	public float getExPrice() {
		return ExPrice;
	}

	public ArrayList<String> getLabels() {
		return Labels;
	}

	public int getThreeMonthCount() {
		return ThreeMonthCount;
	}

	public float getThreeMonthPrice() {
		return ThreeMonthPrice;
	}

	public void setCount(ArrayList<Long> count) {
		Count = count;
	}

	public void setExCount(int exCount) {
		ExCount = exCount;
	}

	public void setExPrice(float exPrice) {
		ExPrice = exPrice;
	}

	public void setLabels(ArrayList<String> labels) {
		Labels = labels;
	}

	public void setThreeMonthCount(int threeMonthCount) {
		ThreeMonthCount = threeMonthCount;
	}

	public void setThreeMonthPrice(float threeMonthPrice) {
		ThreeMonthPrice = threeMonthPrice;
	}

}
