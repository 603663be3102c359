package com.calvator.milevik.util;

import android.text.Html;

/**
 * String checks shared by the app and the chat plug-in.
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null, "" and text of blanks only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	public static boolean isNotEmpty(Object value) {
		return value != null && !isEmpty(value.toString());
	}

	/**
	 * True when every value is non-empty.
	 */
	public static boolean areNotEmpty(String... values) {
		if (values == null || values.length == 0) {
			return false;
		}
		for (String value : values) {
			if (isEmpty(value)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Digits, with at most one decimal point ("120", "1.5"); no sign.
	 */
	public static boolean isNumeric(String value) {
		return value != null && value.matches("\\d+(\\.\\d+)?");
	}

	/**
	 * A whole or decimal number, with an optional minus sign.
	 */
	public static boolean isNumber(String value) {
		return value != null && value.trim().matches("-?\\d+(\\.\\d+)?");
	}

	/**
	 * The text with its HTML markup (e.g. a highlighted keyword) rendered; "" for null.
	 */
	public static CharSequence getFormatContent(String content) {
		if (content == null) {
			return "";
		}
		return Html.fromHtml(content);
	}
}
