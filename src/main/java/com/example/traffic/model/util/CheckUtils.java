/*
 * Plain static checks on user strings: a plate-number pattern match, a relative "time ago" label
 * for a timestamp, a blank test that also treats the text "null" as empty, and trimming one
 * trailing region suffix from a city name.
 */
package com.example.traffic.model.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckUtils {

	/**
	 * 車牌號碼驗證
	 */
	public static boolean isCarnumberNO(String carnumber) {

		// Matches the whole string: one CJK character, one uppercase letter, then five of
		// uppercase, digit or underscore, seven characters in all.
		String carnumRegex = "[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
		if (TextUtils.isEmpty(carnumber))
			return false;
		else
			return carnumber.matches(carnumRegex);
	}

	/**
	 *
	 * @return 返回时间差
	 */
	public static String days(String endtime) {

		try {

			// Formatting and reparsing now drops milliseconds, so both dates are compared at
			// whole-second precision.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String begin = df.format(new Date());
			Date now = df.parse(begin);
			Date end = df.parse(endtime);
			long between = (now.getTime() - end.getTime()) / 1000;// 除以1000是为了转换成秒
			long day = between / (24 * 3600);
			long hour = between % (24 * 3600) / 3600;
			long minute = between % 3600 / 60;

			// A future end time gives a negative difference and so also yields "刚刚".
			if (between < 60) {
				endtime = "刚刚";

			} else {
				if (between >= 60 && hour < 1 && day < 1) {

					endtime = minute + "分钟前";

				} else {

					if (hour >= 1 && day < 1) {

						endtime = hour + "小时前";

					} else {

						// Thirty days or more matches no branch, so the input string comes back as
						// given.
						if (day >= 1 && day < 30) {
							endtime = day + "天前";
						}
					}

				}

			}

		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		return endtime;
	}

	public static boolean isEmpty(String str) {
		if (str == null)
			return true;
		if (str.trim().equals(""))
			return true;
		if (str.equals("null"))
			return true;
		return false;
	}

	/**
	 * 去掉城市参数后的 “市，省，县等字符”
	 */
	public static String subCity(String city) {

		if (city.length() > 2
				&& (city.endsWith("省") || city.endsWith("市")
						|| city.endsWith("县") || city.endsWith("区")))
			return city.substring(0, city.length() - 1);

		return city;

	}

}
