/*
 * Plain holder for one titled group of Rate entries with a Start and an End, adding no behaviour
 * beyond field access.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BorrowRate {
	public String  Title;
	/**
	 * Start and End stay strings, so any range comparison needs parsing first.
	 */
	public String  Start;
	public String  End;
	public ArrayList<Rate>  Rates;
	public String getTitle() {
		return Title;
	}
	public String getStart() {
		return Start;
	}
	public String getEnd() {
		return End;
	}
	public ArrayList<Rate> getRates() {
		return Rates;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setStart(String start) {
		Start = start;
	}
	public void setEnd(String end) {
		End = end;
	}
	public void setRates(ArrayList<Rate> rates) {
		Rates = rates;
	}
}
