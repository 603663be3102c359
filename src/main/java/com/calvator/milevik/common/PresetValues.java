/*
 * Option arrays built once, when the class loads: years of building counting down from the current
 * year to 1980, and loan terms from 1 to 30.
 */
package com.calvator.milevik.common;

import java.util.Calendar;

/**
 * 本地预置的选项
 */
public class PresetValues {

	/**
	 * 评估楼龄：建成年份，从今年起往前
	 */
	public static final String[] yearOptions = builtYears(Calendar.getInstance().get(Calendar.YEAR), 1980);

	/**
	 * 贷款年限：1至30年
	 */
	public static final String[] yearsOptions = loanYears(30);

	private static String[] builtYears(int from, int to) {
		// The range is inclusive and newest first, so it has from - to + 1 entries; the entry at
		// index i is from - i.
		String[] years = new String[from - to + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(from - i);
		}
		return years;
	}

	private static String[] loanYears(int max) {
		String[] years = new String[max];
		for (int i = 0; i < max; i++) {
			years[i] = String.valueOf(i + 1);
		}
		return years;
	}

}
