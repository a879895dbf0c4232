/*
 * Converts date strings between display formats with SimpleDateFormat, and reports the current
 * time or weekday. formatDate picks a parse pattern from the input length and an output pattern
 * from a numeric code, then reformats the input. toChineseYearMonth does the same for a fixed
 * yyyy-MM-dd input. Both assign the shared static parseFormat and outputFormat fields before using
 * them, so each call replaces the formatters left by the previous one.
 */
package com.velvilix.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	private static final String TAG = DateUtil.class.getSimpleName();
	/**
	 * Shared by toChineseYearMonth and formatDate; each call stores a newly built formatter here
	 * before parsing.
	 */
	private static SimpleDateFormat parseFormat;
	private static SimpleDateFormat outputFormat;

	/**
	 * These patterns are public and not final, so callers can reassign them; none of this class's
	 * methods reads them.
	 */
	public static String datePattern = "yyyy-MM-dd";
	public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
	public static String chineseDatePattern = "yyyy年MM月dd日";
	public static String chineseFullDateTimePattern = "yyyy年MM月dd日 HH时mm分ss秒";
	public static String chineseDateHourMinutePattern = "yyyy年MM月dd日 HH:mm";
	public static String chineseDateTimeSecondPattern = "yyyy年MM月dd日 HH:mm:ss";

	/**
	 * 获取当前时间 时间格式   yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString();
	}

	/**
	 *
	 * @param time "2012-11-19"
	 * @return "2012年11月"，解析失败时原样返回
	 */
	public static String toChineseYearMonth(String time) {
		parseFormat = null;
		outputFormat = null;
		parseFormat = new SimpleDateFormat("yyyy-MM-dd");
		outputFormat = new SimpleDateFormat("yyyy年MM月");
		try {
			// On a parse failure the exception is printed and time keeps its input, so
			// "2012/11/19" comes back unchanged, while "2012-11-19" yields 2012年11月.
			time = outputFormat.format(parseFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * @param sDate  yyyyMMddHHmmss格式的日期
	 * @param format format = 0  返回当前格式时间：  yyyy-MM-dd HH:mm:ss <br/>
	 *               format = 1        yyyy-MM-dd<br/>
	 *               format = 2        HH:mm:ss<br/>
	 *               format = 3        MM-dd HH:mm<br/>
	 *               format = 4        yyyyMM<br/>
	 *               format = 5        yyyy年MM月<br/>
	 *               format = 6        MM-dd<br/>
	 *               format = 7        yyyy-MM-dd HH:mm<br/>
	 *               format = 8        MM月dd日<br/>
	 *               format = 9        HH:mm<br/>
	 *               format = 10        yyyy年MM月dd日
	 *               format = 11        MM月dd日HH:mm
	 * @return
	 */
	public static String formatDate(String sDate, int format) {
		// Input that FormatUtils.isEmpty accepts returns "" before any formatter is built.
		if (FormatUtils.isEmpty(sDate)) {
			return "";
		}
		// The parse pattern is chosen by length alone. "20121119" (8 chars) parses as yyyyMMdd,
		// "2012-11-19 08:30:00" (19) parses as yyyy-MM-dd HH:mm:ss, and any other length falls
		// back to yyyyMMddHHmmss.
		switch (sDate.length()) {
			case 14:
				parseFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				break;
			case 12:
				parseFormat = new SimpleDateFormat("yyyyMMddHHmm");
				break;
			case 10:
				parseFormat = new SimpleDateFormat("yyyyMMddHH");
				break;
			case 8:
				parseFormat = new SimpleDateFormat("yyyyMMdd");
				break;
			case 6:
				parseFormat = new SimpleDateFormat("yyyyMM");
				break;
			case 4:
				parseFormat = new SimpleDateFormat("yyyy");
				break;
			case 19:
				parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				break;

			default:
				parseFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				break;
		}

		switch (format) {
			case 0:
				outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				break;
			case 1:
				outputFormat = new SimpleDateFormat("yyyy-MM-dd");
				break;
			case 2:
				outputFormat = new SimpleDateFormat("HH:mm:ss");
				break;
			case 3:
				outputFormat = new SimpleDateFormat("MM-dd HH:mm");
				break;
			case 4:
				outputFormat = new SimpleDateFormat("yyyyMM");
				break;
			case 5:
				outputFormat = new SimpleDateFormat("yyyy年MM月");
				break;
			case 6:
				outputFormat = new SimpleDateFormat("MM-dd");
				break;
			case 7:
				outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				break;
			case 8:
				outputFormat = new SimpleDateFormat("MM月dd日");
				break;
			case 9:
				outputFormat = new SimpleDateFormat("HH:mm");
				break;
			case 10:
				outputFormat = new SimpleDateFormat("yyyy年MM月dd日");
				break;
			case 11:
				outputFormat = new SimpleDateFormat("MM月dd日HH:mm");
				break;

			default:
				break;
		}

		String result = "";
		try {
			// A parse failure is swallowed and "" is returned; for example, "20121119083000" with
			// format 9 gives "08:30".
			result = outputFormat.format(parseFormat.parse(sDate));
		} catch (ParseException e) {

		}
		return result;
	}

	/**
	 * 周日为1，周六为2，依次递增到周一为7
	 *
	 * @return
	 */
	public static int getWeekDayIndex() {
		// Starts at 7, and the Monday case (2) leaves it untouched. The full mapping is Sunday 1,
		// Monday 7, Tuesday 6, Wednesday 5, Thursday 4, Friday 3, Saturday 2.
		int position = 7;
		Calendar mCalendar = Calendar.getInstance();
		// The time comes from LoadingState's seconds value, multiplied by 1000 because Date takes
		// milliseconds, rather than from new Date().
		mCalendar.setTime(new Date(LoadingState.getTimeSeconds() * 1000L));
		switch (mCalendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				position = 1;
				break;
			case 2:
				break;
			case 3:
				position = 6;
				break;
			case 4:
				position = 5;
				break;
			case 5:
				position = 4;
				break;
			case 6:
				position = 3;
				break;
			case 7:
				position = 2;
				break;

			default:
				position = 0;
				break;
		}
		return position;
	}

	/**
	 * 按指定时间格式获取当前时间
	 *
	 * @param dateFormatStr yyyy-MM-dd HH:mm:ss EEE
	 * @return
	 */
	public static String getCurrentTime(String dateFormatStr) {
		Date date = new Date();
		// The pattern is used as given; an invalid pattern makes the SimpleDateFormat constructor
		// throw IllegalArgumentException.
		return new SimpleDateFormat(dateFormatStr).format(date);
	}

}
