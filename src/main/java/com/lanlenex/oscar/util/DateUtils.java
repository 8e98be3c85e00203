package com.lanlenex.oscar.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.core.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
  public static final Calendar sharedCalendar = Calendar.getInstance();
  /** sharedCalendar under the name other callers read. */
  public static final Calendar calendar = sharedCalendar;

  /** Format date with day, month and year in the locale's best pattern */
  public static String formatDate(Date date) {return formatDateWithOptionalYear(date, false);}

  public static String formatDateWithOptionalYear(Date date, boolean forceSameYear) {
    // forceSameYear drops the year. Either pattern is then reordered for the default locale.
    String pattern = forceSameYear ? "dd/MMM" : "dd/MMM/yyyy";

    pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(),pattern);

    return DateFormat.format(pattern, date).toString();
  }

  /// Format as time (such as 9:40 AM) if the date is today and tryToFormatTime is set, otherwise as day, month and time
  public static String formatDateOrTime(Date date, boolean tryToFormatTime) {
    return formatRelativeDate(date, tryToFormatTime, false);
  }

  /// Format as "Today, 9:40 AM" style text for today's dates, or as day, month and time
  public static String formatRelativeDate(Date date, boolean tryToFormatTime, boolean showTodayPrefix) {
    // A null date gives an empty string.
    if (date == null) return "";

    final Context context = AppContext.context;

    boolean sameDate = isToday(date);

    // For today's dates the prefix wins over tryToFormatTime; a bare time only when the prefix is
    // off.
    if (sameDate && tryToFormatTime && !showTodayPrefix) {
      return android.text.format.DateFormat.getTimeFormat(context).format(date);
    } else if (sameDate && showTodayPrefix) {
      return context.getString(R.string.today) + ", " + android.text.format.DateFormat.getTimeFormat(
          context).format(date);
    } else {
      // Other days, and today with neither flag, use the locale's order of day, month and 24-hour
      // time.
      String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd MM HH:mm");
      SimpleDateFormat mFormatter = new SimpleDateFormat(pattern, Locale.getDefault());
      return mFormatter.format(date);
    }
  }

  /** Format date such as 2014-01-29T11:59:35.110Z */
  public static String formatIso8601Utc(Date date) {
    // The literal 'Z' is correct only because the zone is set to GMT below.
    SimpleDateFormat outputFormat =  new SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    return outputFormat.format(date);
  }

  /** Pretty format time*/
  public static String formatTime(Context context, Date date) {
    return android.text.format.DateFormat.getTimeFormat(context).format(date);
  }

  public static String formatWithPattern(Date date, String pattern) {
    return DateFormat.format(getLocalizedPattern(pattern), date).toString();
  }

  public static String getLocalizedPattern(String pattern) {
    return DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
  }

  /** Return milliseconds until next minute, to be used as updating logic for text views */
  public static long millisUntilNextMinute() {
    // The remainder of the current minute: at 10:15:42.300 it returns 17,700. Exactly on the
    // minute it returns 60,000, never 0.
    return 60000 - (new Date().getTime() % 60000);
  }

  /** Get the user's paid-until date (or the fallback timestamp) formatted with formatDate, or "-" */
  public static String formatPaidUntil(String fallbackTimeStamp, FullUser fullUser) {
    // The user's paid-until value wins. The fallback is used when there is no user or no value.
    String timeStamp = fullUser != null ? fullUser.getPaidUntil() : null;
    timeStamp = timeStamp != null ? timeStamp : fallbackTimeStamp;

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    formatter.setTimeZone(TimeZone.getTimeZone("gmt"));

    Date date;

    try {
      // Any parse failure, including a null timestamp, is caught and shown as "-".
      date = formatter.parse(timeStamp);
    }
    catch (Exception e) {
      e.printStackTrace();
      return "-";
    }

    return formatDate(date);
  }

  /**
   * Tells if date given in parameter is before today (but not today).
   *
   * @param date Date to compare
   * @return true if it is before today
   */
  public static boolean isBeforeToday(final Date date) {
    // Compares against the start of the local day, so any time earlier today returns false.
    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    Date todayStart = today.getTime();

    return date.before(todayStart);
  }

  public static boolean isToday(Date date) {
    Calendar todayCal = Calendar.getInstance();
    Calendar dateCal = Calendar.getInstance();
    dateCal.setTime(date);

    // Both calendars use the default zone, so "today" is the local day. The year check keeps the
    // same day of another year apart.
    return (dateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) &&
        (dateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)));
  }

  public static boolean isYesterday(long timeInMs) {
    Calendar yesterdayCal = Calendar.getInstance();

    // Adding -1 to DAY_OF_YEAR rolls months and years, e.g. the first day of a year gives the last
    // day of the previous one.
    yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
    int yesterdayYear = yesterdayCal.get(Calendar.YEAR);
    int yesterdayMonth = yesterdayCal.get(Calendar.MONTH);
    int yesterdayDay = yesterdayCal.get(Calendar.DAY_OF_MONTH);

    // The calendar is reused only after yesterday's fields have been read.
    yesterdayCal.setTimeInMillis(timeInMs);
    int year = yesterdayCal.get(Calendar.YEAR);
    int month = yesterdayCal.get(Calendar.MONTH);
    int day = yesterdayCal.get(Calendar.DAY_OF_MONTH);

    return yesterdayYear == year && yesterdayMonth == month && yesterdayDay == day;
  }

  /** Parse an ISO 8601 UTC timestamp with milliseconds to a Date */
  public static Date parseIso8601Utc(String dateString) throws ParseException {
    // "2014-01-01T10:00:21.039Z"
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    // Parses the timestamp as UTC, matching the literal 'Z'.
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    return sdf.parse(dateString);
  }

  public static Date parseDate(String stringDate, String format) throws ParseException {
    // The default locale and time zone apply.
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    return sdf.parse(stringDate);
  }

  /**
   * Parses an "HH:mm" time and returns today's date at that time, or null.
   */
  public static Date parseTimeOfToday(String time, String format) {
    // A null input and any parse failure both return null; only the parse failure is reported.
    if (time == null) return null;

    SimpleDateFormat pmSDF = new SimpleDateFormat("HH:mm");
    try {
      // Parsing lands on the epoch day. Only the hour and minute are copied onto now's date, and
      // seconds are zeroed.
      Date pmDate = pmSDF.parse(time);

      if (pmDate == null) return null;
      Calendar pmCal = Calendar.getInstance();
      pmCal.setTime(pmDate);

      final Calendar today = Calendar.getInstance();
      today.setTime(new Date());

      today.set(Calendar.HOUR_OF_DAY, pmCal.get(Calendar.HOUR_OF_DAY));
      today.set(Calendar.MINUTE, pmCal.get(Calendar.MINUTE));
      today.set(Calendar.SECOND, 0);

      return today.getTime();
    } catch (ParseException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      return null;
    }
  }

  /** formatWithPattern, millisUntilNextMinute and isBeforeToday under the names other callers use. */
  public static String format(Date date, String pattern) {
    return formatWithPattern(date, pattern);
  }

  public static long getReloadInterval() {
    return millisUntilNextMinute();
  }

  public static boolean isInPast(Date date) {
    return isBeforeToday(date);
  }
}
