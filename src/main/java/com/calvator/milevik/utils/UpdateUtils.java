/*
 * Turns a server timestamp into a relative day label. It parses with a full date-time pattern,
 * falls back to a date-only pattern, and returns the input unchanged when neither fits. It then
 * counts whole calendar days between now and that date, with both reduced by startOfDay.
 */
package com.calvator.milevik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 更新时间的显示：今天、昨天、N天前，一个月以前的显示日期。
 */
public class UpdateUtils {

	/**
	 * time 形如 "2015-06-01 12:30:00"；认不出的原样返回。
	 */
	public static String displayDay(String time) {
		if (time == null) {
			return "";
		}
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			try {
				date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
			} catch (ParseException e1) {
				return time;
			}
		}
		// Both sides are cut to local midnight first, so only the calendar date matters. For
		// example, now 2015-06-03 09:00 and time "2015-06-01 23:59:00" give days 2, so "2天前",
		// though under 34 hours passed. A time later than today gives days below 0 and so also
		// shows "今天".
		long days = startOfDay(new Date()) / 86400000L - startOfDay(date) / 86400000L;
		if (days <= 0) {
			return "今天";
		} else if (days == 1) {
			return "昨天";
		} else if (days < 30) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	// local midnight, shifted by the zone offset so that whole days divide evenly
	private static long startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
	}
}
