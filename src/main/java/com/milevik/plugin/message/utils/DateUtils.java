package com.milevik.plugin.message.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as the chat shows them.
 */
public class DateUtils {

	/**
	 * Today's times as 14:05, yesterday's as 昨天 14:05, this year's as 03-08 14:05, older ones
	 * with the year. The text as given when it does not parse with the pattern.
	 */
	public static String formatDate(String dateTime, String pattern) {
		Date date = parse(dateTime, pattern);
		if (date == null) {
			return dateTime == null ? "" : dateTime;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		if (sameDay(then, now)) {
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		}
		now.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(then, now)) {
			return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		}
		if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * Milliseconds from the first time to the second; 0 when either does not parse.
	 */
	public static long getTimeDifference(String from, String to, String pattern) {
		Date start = parse(from, pattern);
		Date end = parse(to, pattern);
		if (start == null || end == null) {
			return 0;
		}
		return end.getTime() - start.getTime();
	}

	private static Date parse(String dateTime, String pattern) {
		if (dateTime == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime);
		} catch (ParseException e) {
			return null;
		}
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
