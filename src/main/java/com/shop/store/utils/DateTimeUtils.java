/*
 * String-based date helpers built on one shared yyyy-MM-dd HH:mm:ss formatter. They add one second
 * to a timestamp, render the positive gap between two timestamps as days, hours, minutes and
 * seconds, rewrite slash dates with a zero-padded one-digit month, and format seconds as m:ss. On
 * a parse failure the stack trace is printed and the method returns its default result.
 */
package com.shop.store.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转化模块
 */
public class DateTimeUtils {
	/**
	 * One pattern is used both to parse inputs and to format outputs.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 将时间加一秒
	 * 
	 * @param date_value 格式为yyyy-MM-dd HH:mm:ss的时间
	 * @return 加一秒后的时间，解析失败或为空时返回空串
	 */
	public static String addOneSecond(String date_value) {
		String result = "";
		if (date_value != null && !date_value.equals("")) {
			try {
				Date date = DATE_FORMAT.parse(date_value);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.SECOND, 1);// add 1 second
				result = DATE_FORMAT.format(calendar.getTime());

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 获取时间差，如“2天11时18分23秒”
	 * 
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return 时间差文本，无差值时返回"0"
	 */
	public static String getTimeDiffText(String startTime, String endTime) {
		String result = "0";
		if (startTime != null && !startTime.equals("")
				&& endTime != null && !endTime.equals("")) {
			try {
				Date endDate = DATE_FORMAT.parse(endTime);
				Date startDate = DATE_FORMAT.parse(startTime);

				long diff = endDate.getTime() - startDate.getTime();
				// A zero or negative gap keeps the "0" result. Example: a gap of 2 days plus 3723
				// s gives 2天1时2分3秒.
				if(diff > 0){
					// = 天 + 小时 + 分 + 秒
					result = "" + (diff / (1000 * 3600 * 24)) + "天"
							+ ((diff % (1000 * 3600 * 24)) / (1000 * 3600))
							+ "时"
							+ (((diff % (1000 * 3600 * 24)) % (1000 * 3600)) / (1000 * 60))
							+ "分"
							+ ((((diff % (1000 * 3600 * 24)) % (1000 * 3600)) % (1000 * 60)) / 1000) + "秒";
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 日期正则化，将"/"换成"-"，并给一位数的月份补零
	 * 
	 * @param dateString 如 2015/7/1  --> 2015-07-1
	 * @return String
	 */
	public static String normalizeDate(String dateString) {
		String result = "";
		if (dateString != null && !dateString.equals("")) {
			result = dateString;
			if (result.contains("/")) {
				result = result.replace("/", "-");
			}
			// Only a one-digit month puts the two dashes exactly 2 apart, as in 2015-7-1 with
			// dashes at indexes 4 and 6. A one-digit day is not padded, and 2015-10-1 (dashes at 4
			// and 7) is left unchanged.
			if(result.lastIndexOf("-") - result.indexOf("-") == 2){
				//说明是一位     2015-7-1
				String yearPart = result.substring(0, result.indexOf("-") + 1);//2015-
				String monthDayPart = result.substring(result.indexOf("-") + 1, result.length());//7-1
				monthDayPart = "0" + monthDayPart;//07-1
				result = yearPart + monthDayPart;//2015-07-1
			}
		}
		return result;
	}
	
	public static String formatDuration(int duration_seconds) {
		// Example: 125 s gives minute 2 and second 5, printed as 2:05; minutes are not capped at
		// 59.
		int minute = duration_seconds / 60;
		int second = duration_seconds - (minute * 60);
		StringBuilder builder = new StringBuilder();
		builder.append(String.valueOf(minute));
		builder.append(":");
		builder.append(String.valueOf(second >= 10 ? String.valueOf(second)
				: ("0" + String.valueOf(second))));
		return builder.toString();
	}

}
