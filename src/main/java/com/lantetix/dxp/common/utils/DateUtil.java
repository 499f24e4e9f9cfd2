/*
 * Formats and parses java.util.Date values through SimpleDateFormat patterns. It shifts and
 * truncates them with Calendar, and compares them by their millisecond gap. Every Calendar and
 * formatter is created per call in the JVM default time zone and locale, so all results follow
 * that zone. The shared static formatter lends only its pattern, and each format call builds its
 * own SimpleDateFormat. The difference methods all build on getDifferenceInMilleSeconds, and the
 * comparison and range checks build on those differences.
 */
package com.lantetix.dxp.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {

	public static Logger log = LoggerFactory.getLogger(DateUtil.class);
	
	/**
	 * Pattern yyyyMMddHHmmss gives fourteen digits with no separators; getFormattedDateForFileName
	 * and getDateAsString read it through toPattern().
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public static SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
	public final static String DATE_FORMAT_DATE_WITH_TIME = "yyyy-MM-dd HH:mm";
	public final static String DATE_FORMAT_DATE_WITH_FULL_TIME = "yyyy-MM-dd HH:mm:ss";
	public final static String DATE_FORMAT_DATE_ONLY = "yyyy-MM-dd";

	public static String getFormattedDate() {
		return getFormattedDate(Calendar.getInstance().getTime(),
				DATE_FORMAT_DATE_WITH_TIME);
	}

	public static String getFormattedDateForFileName() {
		return getFormattedDate(Calendar.getInstance().getTime(), dateFormat.toPattern());
	}

	public static String getFormattedDate(Date d) {
		return getFormattedDate(d, DATE_FORMAT_DATE_WITH_TIME);
	}

	/**
	 * Parses with a lenient formatter, so out-of-range fields roll over instead of failing;
	 * ParseException comes only when the start of the text does not fit the pattern.
	 */
	public static Date getFormattedDate(String dateStr) throws ParseException {
		Date d;
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				DATE_FORMAT_DATE_WITH_TIME);
		d = dateFormatter.parse(dateStr);
		dateFormatter.format(d);
		return d;
	}

	/**
	 * Same as the text parser above but with the date-only pattern, so the result is midnight of
	 * that day in the default zone.
	 */
	public static Date getFormattedDateOnly(String dateStr) throws ParseException {
		Date d;
		SimpleDateFormat dateFormatter = new SimpleDateFormat(
				DATE_FORMAT_DATE_ONLY);
		d = dateFormatter.parse(dateStr);
		dateFormatter.format(d);
		return d;
	}

	
	public static String getFormattedDateSkipNull(Date d) {
		if (d == null)
			return null;
		return getFormattedDate(d, DATE_FORMAT_DATE_WITH_TIME);
	}

	/**
	 * Builds a fresh formatter on every call, which keeps concurrent callers apart at the cost of
	 * one object per call.
	 */
	public static String getFormattedDate(Date d, String f) {
		SimpleDateFormat formatter = new SimpleDateFormat(f);
		return formatter.format(d);
	}

	public static String getFormattedDateOnly(Date d) {
		return getFormattedDate(d, DATE_FORMAT_DATE_ONLY);
	}

	public static String getFormattedDateTime(Date d) {
		return getFormattedDate(d, DATE_FORMAT_DATE_WITH_TIME);
	}

	/**
	 * Keys are zero-based month indexes matching Calendar.JANUARY through Calendar.DECEMBER, each
	 * mapped to a message key.
	 */
	private static HashMap<Integer, String> monthsText = new HashMap<Integer, String>();

	static {
		monthsText.put(0, "key.enum.year.month.january");
		monthsText.put(1, "key.enum.year.month.february");
		monthsText.put(2, "key.enum.year.month.march");
		monthsText.put(3, "key.enum.year.month.april");
		monthsText.put(4, "key.enum.year.month.may");
		monthsText.put(5, "key.enum.year.month.june");
		monthsText.put(6, "key.enum.year.month.july");
		monthsText.put(7, "key.enum.year.month.august");

		monthsText.put(8, "key.enum.year.month.september");
		monthsText.put(9, "key.enum.year.month.october");
		monthsText.put(10, "key.enum.year.month.november");
		monthsText.put(11, "key.enum.year.month.december");
	}

	public static Date getYesterday() {
		return getDayBefore(new Date());
	}

	/**
	 * Steps back one calendar day and keeps the clock time, so across a daylight-saving change the
	 * gap can be 23 or 25 hours.
	 */
	public static Date getDayBefore(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, -1);
		return cal.getTime();
	}

	/**
	 * Keeps the full millisecond value, including the time of day, inside the java.sql.Date.
	 */
	public static java.sql.Date getInSQL(java.util.Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return new java.sql.Date(cal.getTimeInMillis());
	}

	/**
	 * month is 1-based and converted to Calendar's 0-based field. Hour, minute, second and
	 * millisecond keep the current time's values because set touches only the three date fields.
	 */
	public static Date createDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	/**
	 * Keeps today's day of month, capped at the target month's length: called on day 31 with month
	 * 2 in a common year, the result is day 28. Setting day 1 first stops the lenient Calendar
	 * from rolling into the next month before getActualMaximum reads it.
	 */
	public static Date createDate(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(year, month - 1, 1);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return calendar.getTime();
	}

	/**
	 * Milliseconds are not set, so they carry the current time's value.
	 */
	public static Date createDate(int year, int month, int day, int hour,
			int minute, int second) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, hour, minute, second);
		return calendar.getTime();
	}

	/**
	 * getActualMaximum yields 23, 59, 59 and 999, giving the last millisecond of the day.
	 */
	public static Date resetToEndOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, calendar
				.getActualMaximum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar
				.getActualMaximum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar
				.getActualMaximum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar
				.getActualMaximum(Calendar.MILLISECOND));
		return calendar.getTime();
	}

	/**
	 * Sets every time field to its minimum, giving midnight at the start of the day.
	 */
	public static Date resetToStartOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, calendar
				.getActualMinimum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar
				.getActualMinimum(Calendar.MILLISECOND));
		return calendar.getTime();

	}

	/**
	 * Negative hours move backwards, and the addition rolls over into adjacent days as needed.
	 */
	public static Date addHours(Date date, int hours) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR, hours);
		return calendar.getTime();

	}

	public static Date resetToStartOfHour(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar
				.getActualMinimum(Calendar.MILLISECOND));
		return calendar.getTime();
	}

	public static Date resetToEndOfHour(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
		return calendar.getTime();
	}

	/**
	 * Returns the current instant with its time of day, not midnight; callers such as
	 * isDateBeforeToday truncate it themselves.
	 */
	public static Date getToday() {
		return getDateInstace();
	}

	public static Date addDays(Date originalDate, int days) {
		log.info("DateUtil.addDays()date before is {} ", originalDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalDate);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		Date result = calendar.getTime();
		log.info("DateUtil.addDays() date after modifications is {}", result);
		return result;
	}
	
	/**
	 * Calendar.add pins the day to the target month's last day when needed, so day 31 plus one
	 * month into a 30-day month lands on day 30.
	 */
	public static Date addMonths(Date originalDate, int months) {
		log.info("DateUtil.addMonths()date before is {} ", originalDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalDate);
		calendar.add(Calendar.MONTH, months);
		Date result = calendar.getTime();
		log.info("DateUtil.addDays() date after modifications is {}", result);
		return result;
	}
	
	/**
	 * Approximates months as 30-day blocks, rounded up from the absolute day gap. A gap of 45 days
	 * gives 1.5, returned as 2.0, and a gap of 60 days gives exactly 2.0. The result is never
	 * negative.
	 */
	public static double getDifferenceInMonths(Date leftOp, Date rightOp) {
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.YEAR, rightOp.getYear());
		cal.set(Calendar.MONTH, rightOp.getMonth());
		
		cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		return Math.ceil(Math.abs(getDifferenceInDays(leftOp, rightOp)/30.0));
	}
	
	/**
	 * Fractional and signed: 36 hours gives 1.5, and the value is negative when leftOp is earlier
	 * than rightOp.
	 */
	public static double getDifferenceInDays(Date leftOp, Date rightOp) {
		return getDifferenceInHours(leftOp, rightOp) / 24.0 ;
	}
	
	public static double getDifferenceInHours(Date leftOp, Date rightOp) {
		return getDifferenceInMilleSeconds(leftOp, rightOp) / (1000.0 * 60 * 60);
	}

	public static double getDifferenceInMinutes(Date leftOp, Date rightOp) {
		return getDifferenceInMilleSeconds(leftOp, rightOp) / (1000.0 * 60);
	}

	public static double getDifferenceInSeconds(Date leftOp, Date rightOp) {
		return getDifferenceInMilleSeconds(leftOp, rightOp) / (1000.0);
	}

	/**
	 * leftOp minus rightOp in milliseconds; every difference and comparison method here derives
	 * from this sign and size.
	 */
	public static long getDifferenceInMilleSeconds(Date leftOp, Date rightOp) {
		return leftOp.getTime() - rightOp.getTime();
	}

	/**
	 * date1 < date2
	 * 
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isDateOneBeforeDateTwo(Date date1, Date date2) {
		// A negative gap means date1 is earlier; equal instants give false.
		return getDifferenceInMilleSeconds(date1, date2) < 0;
	}

	/**
	 * date1 == date2
	 * 
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isDateOneEqualsDateTwo(Date date1, Date date2) {
		// Exact to the millisecond, so two times on the same day differ; isEqual compares by
		// calendar day instead.
		return getDifferenceInMilleSeconds(date1, date2) == 0;
	}

	public static boolean isDateOneAfterDateTwo(Date date1, Date date2) {
		return getDifferenceInMilleSeconds(date1, date2) > 0;
	}

	/**
	 * Returns the length of the date's month, such as 28 or 29 for February depending on the year.
	 */
	public static int getLastDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.getActualMaximum(Calendar.DATE);
	}
	
	public static int getFirstDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.getActualMinimum(Calendar.DATE);
	}
	

	/**
	 * Moves to day 1 and then to midnight, the first instant of the month.
	 */
	public static Date resetToFirstDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
		return resetToStartOfDay(calendar.getTime());
	}

	/**
	 * Moves to the month's last day and then to 23:59:59.999, the final instant of the month.
	 */
	public static Date resetToLastDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		return resetToEndOfDay(calendar.getTime());
	}

	/**
	 * Day is set to 1 before the month changes, so a day 31 cannot roll over out of a shorter
	 * month. Integer division picks the quarter's first month: index 7 gives 3 * (7 / 3) = 6.
	 */
	public static Date resetToFirstDayOfQuarter(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.MONTH, 3 * (calendar.get(Calendar.MONTH) / 3));
		return resetToStartOfDay(calendar.getTime());
	}

	/**
	 * Sets day 1, then January, then midnight, giving the first instant of the date's year.
	 */
	public static Date resetToFirstDayOfYear(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		return resetToStartOfDay(calendar.getTime());
	}

	public static Date getDateInstace() {
		Date currentDate = getCalenderInstance().getTime();
		log.info("com.afit.web.util.DateUtil.getDateInstace().date = {}", currentDate);
		return currentDate;
	}

	/**
	 * Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7.
	 */
	public static int getTodayDayOfWeek() {
		return getCalenderInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getDayofWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * A null input returns null; otherwise the local date-time is read as wall time in the system
	 * default zone.
	 */
	public static Date localDateTimeToDate(LocalDateTime dateTime) {
		Date date = null;
		if (dateTime != null) {
			date = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
		}
		return date;
	}

	public static Calendar getCalenderInstance() {
		return Calendar.getInstance();
	}

	/**
	 * Compares only the calendar day in the system default zone, so any two instants on the same
	 * local day are equal.
	 */
	public static boolean isEqual(Date date1, Date date2) {
		log.info("Before conversion : DateUtil.isEqual({}, {}) ",date1, date2);
		LocalDate localDate1 = date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate localDate2 = date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		log.info("After conversion : DateUtil.isEqual({}, {}) ",localDate1, localDate2);
		boolean equals = localDate1.equals(localDate2);
		log.info("DateUtil.isEqual = {}",equals);
		return equals;
	}
	
	/**
	 * Both bounds are exclusive.
	 */
	public static boolean dateMemberOf(Date date, Date fromDate, Date toDate) {
		return dateMemberOf(date, fromDate, toDate, false, false);
	}	

	/**
	 * A null bound leaves that side open, and two null bounds accept any date. Bounds are compared
	 * by the signed day gap, so fractions of a day count. With includeFrom false, a date equal to
	 * fromDate gives 0 and is rejected, while one hour later gives about 0.04 and passes. Only a
	 * failing two-bound check reaches the log line.
	 */
	public static boolean dateMemberOf(Date date, Date fromDate, Date toDate, boolean includeFrom, boolean includeTo) {
		
		if(fromDate==null && toDate==null)
			return true;
		
		else if(toDate==null){
			double fromDifferenceInDays = getDifferenceInDays(date, fromDate);
			if(includeFrom?fromDifferenceInDays >=0:fromDifferenceInDays>0)
				return true;
			return false;
		}else if(fromDate==null){
			double toDifferenceInDays = getDifferenceInDays(date, toDate);
			if(includeTo?toDifferenceInDays<=0:toDifferenceInDays<0)
				return true;
			return false;
		}else  {
			double fromDifferenceInDays = getDifferenceInDays(date, fromDate);
			double toDifferenceInDays = getDifferenceInDays(date, toDate);
			if((includeFrom?fromDifferenceInDays >=0:fromDifferenceInDays>0) && (includeTo?toDifferenceInDays<=0:toDifferenceInDays<0))
				return true;
		}
		
		log.info("dateMemberOf({}, {}, {}) = false",date, fromDate, toDate);

		return false;
	}
	
	
	public static boolean isDateBeforeToday(Date date){
		// Compares against midnight of today, so any time today is not before today and any time
		// yesterday is.
		double differenceInDays = getDifferenceInDays(date, resetToStartOfDay(getToday()));
		if(differenceInDays < 0 )
			return true;
		return false;
	}

	public static String getDateAsString(Date date) {
		// Digits are not pattern letters, so the six zeros are copied literally. The result is the
		// date's eight digits followed by 000000, the same fourteen-character shape as dateFormat.
		return getDateAsString(date, "yyyyMMdd000000");
	}

	/**
	 * A null pattern falls back to the fourteen-digit yyyyMMddHHmmss form.
	 */
	public static String getDateAsString(Date date, String pattern) {
		// SimpleDateFormat is not thread-safe, so the shared one lends only its pattern
		return getFormattedDate(date, pattern != null ? pattern : dateFormat.toPattern());
	}

	// Generates a list of monthly dates starting from a start date

	public static List<Date> getRecurringTrxMonthlyDates(Date startDate, int paymentNumbers) {
		// The start date is the first entry, so paymentNumbers counts it, and values of 1 or less
		// return only the start.
		List<Date> calendarsList = new ArrayList<Date>();
		calendarsList.add(startDate);
		Calendar calendar = Calendar.getInstance();
		boolean lastDay = false;
		calendar.setTime(startDate);
		int dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);

		// A start on day 31 pins every later entry to its month's last day, such as 30 or 28.
		if (dayofMonth == 31) {
			lastDay = true;
		}
		// One Calendar accumulates the months, so a day clamped by add would carry forward; the
		// branch below restores days 29 and 30 outside February. Starting on day 30, the add into
		// February clamps to 28 or 29, the next add lands on that day of March, and the restore
		// sets it back to 30. Days up to 28 never clamp.
		for (int i = 0; i < paymentNumbers - 1; i++) {
			calendar.add(Calendar.MONTH, 1);
			if (lastDay) {
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			} else if (dayofMonth > 28 && calendar.get(Calendar.MONTH) != Calendar.FEBRUARY) {
				calendar.set(Calendar.DAY_OF_MONTH, dayofMonth);
			}
			calendarsList.add(calendar.getTime());
		}
		return calendarsList;
	}

	/**
	 * Returns null instead of throwing when the pattern is invalid or formatting fails.
	 */
	public static String formatAndHandleError(String format, Date date) {
		String dateStr = null;
		try {
			dateStr = new SimpleDateFormat(format).format(date);
		} catch (Exception e) {
			// Do nothing
		}
		return dateStr;
	}

	/**
	 * Returns null on any failure; the default lenient parse lets out-of-range fields roll over.
	 */
	public static Date parseAndHandleError(String format, String date) {
		Date dateObj = null;
		try {
			dateObj = new SimpleDateFormat(format).parse(date);
		} catch (Exception e) {
			// Do nothing
		}
		return dateObj;
	}
	
	public static Date parseAndHandleErrorEmptyVal(String format, String date) throws ParseException {
		

		 // date must not be null, since trim runs on it. The all-zero fourteen-digit value, after
		 // trimming, is swapped for an empty string before parsing.
		 if ("00000000000000".equalsIgnoreCase(date.trim())) {
			 date = "";
		 }
		
		return parseAndHandleError(format, date);
	}

	public static String getDateAsSQLString(Date x) {
		return getDateAsSQLString(x, true);
	}

	public static String getDateAsSQLString(Date x, boolean addQuetes) {
		// Uses the full-seconds pattern; with addQuetes the text is wrapped in single quotes for
		// use as an SQL literal.
		String dateAsString = getDateAsString(x, DATE_FORMAT_DATE_WITH_FULL_TIME);
		if (addQuetes)
			return "'" + dateAsString + "'";
		else
			return dateAsString;
	}

	/**
	 * Accepts dates from the start of today up to twenty years ahead. The lower bound compares day
	 * starts, so any time today passes. The upper bound compares the date's day start against now
	 * plus twenty years, including the current clock time.
	 */
	public static boolean isValidFutureDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		
		calendar.add(Calendar.YEAR, 20);
		
		Date futureDate=calendar.getTime();
		
		return ( (resetToStartOfDay(date).compareTo(resetToStartOfDay(new Date())) >=0 ) && !resetToStartOfDay(date).after(futureDate));

	
	}

	public static int getCountDaysOfCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Day 1 is set before the month so a current day of 31 cannot roll the month over. The year
	 * stays the current one, so month 2 yields 28 or 29 depending on the current year.
	 */
	public static int getCountDaysOfMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month-1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * The 12-hour patterns append the AM/PM marker in the default locale.
	 */
	public static String getTimeString(Date x, boolean _24h, boolean showSeconds) {
		if (_24h) {
			// 24h
			return showSeconds ? getDateAsString(x, "HH:mm:ss") : getDateAsString(x, "HH:mm");
		} else {
			return showSeconds ? getDateAsString(x, "hh:mm:ss a") : getDateAsString(x, "hh:mm a");
		}
	}
	
	/*
    Validating a date using SimpleDateFormat
	*/
	
	public static boolean validateValueAgainstFormat(String value, String format) {

    	// Returns true when the value parses and false on ParseException; an invalid pattern makes
    	// the constructor throw IllegalArgumentException instead.
    	DateFormat formatter = new SimpleDateFormat(format);

        // strict parsing: reject out-of-range fields
        formatter.setLenient(false);

        try{
            formatter.parse(value);
        } catch (ParseException e) {
        	return false;
        }
        
        return true;
        
	}

} // End class
