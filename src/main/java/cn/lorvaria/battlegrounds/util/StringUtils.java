/*
 * String helpers: isEmpty treats whitespace as empty, and friendly_time compares a timestamp with
 * now both in minutes and in calendar days.
 */
package cn.lorvaria.battlegrounds.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
    *字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 以友好的方式显示时间：刚刚、N分钟前、N小时前、昨天、前天、N天前，更早的显示日期。
	 * 参数格式为 yyyy-MM-dd HH:mm:ss，无法解析时原样返回。
	 */
	public static String friendly_time(String sdate) {
		Date time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
		} catch (ParseException | NullPointerException e) {
			return sdate;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(time);
		long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
		// Counts calendar dates, not 24-hour spans: a time of 23:50 yesterday, viewed at 00:10
		// today, gives days 1 and "昨天", even though only 20 minutes have passed.
		int days = dayNumber(now) - dayNumber(then);
		if (days == 0) {
			if (minutes < 1) {
				return "刚刚";
			}
			if (minutes < 60) {
				return minutes + "分钟前";
			}
			return (minutes / 60) + "小时前";
		}
		if (days == 1) {
			return "昨天";
		}
		if (days == 2) {
			return "前天";
		}
		// A future date gives negative days and falls through to the plain date. A future time
		// earlier today has minutes below 1 and shows "刚刚".
		if (days > 2 && days <= 10) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	private static int dayNumber(Calendar c) {
		Calendar day = (Calendar) c.clone();
		// Fixing each date at local noon keeps the day numbers consecutive even across one-hour
		// daylight-saving shifts.
		day.set(Calendar.HOUR_OF_DAY, 12);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return (int) (day.getTimeInMillis() / 86400000L);
	}
}
