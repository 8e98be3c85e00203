/*
 * Day and week arithmetic for a date strip counted from a fixed base day, in the device's default
 * time zone and locale. The constructor records today's day index and week index relative to that
 * base. dayAt turns a day index back into a DayItem for DateAdapter, and weekRange maps a week
 * index to the first and last day of a week.
 */
package app.medication;

import java.util.Calendar;
import java.util.Date;

public class WeekCalendar {
    public int dayIndex;
    public int weekIndex;

    public static class DayItem {
        public Date date;
        public boolean selected;

        public DayItem(Date date) {
            this.date = date;
        }
    }

    public static class WeekRange {
        public Date end;
        public Date start;
    }

    public WeekCalendar() {
        Date current = new Date();
        // dayOffset counts the base day as 1, so subtracting 1 gives the base day index 0,
        // matching dayAt(0).
        this.dayIndex = dayOffset(current) - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        long currentTimeMillis = calendar.getTimeInMillis();
        Calendar epochCalendar = epochCalendar();
        int beg = epochCalendar.getFirstDayOfWeek();
        // Moves forward to the locale's first weekday, so weeks are counted from the first whole
        // week starting on or after the base day.
        while (epochCalendar.get(Calendar.DAY_OF_WEEK) != beg) {
            epochCalendar.add(Calendar.DAY_OF_WEEK, 1);
        }
        // Milliseconds are reduced to whole weeks by truncation and then shifted by one; 20 days
        // after that week start gives 20 / 7 = 2, so weekIndex 3.
        this.weekIndex = (int) (((((currentTimeMillis - epochCalendar.getTimeInMillis()) / 1000) / 60) / 60) / 24 / 7) + 1;
    }

    public static DayItem dayAt(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        // Sets 1 January 2020 at local midnight on the zero instant, then steps whole days, so index 0 is the base day.
        calendar.set(2020, Calendar.JANUARY, 1, 0, 0, 0);
        calendar.add(Calendar.DAY_OF_YEAR, index);
        return new DayItem(calendar.getTime());
    }

    public static WeekRange weekRange(int index) {
        WeekRange week = new WeekRange();
        Calendar calendar = Calendar.getInstance();
        // 7L makes the product a long, so large indexes do not overflow int; the 50-year shift
        // then moves the epoch-based instant forward.
        calendar.setTimeInMillis(index * 7L * 24L * 60L * 60L * 1000L);
        calendar.add(Calendar.YEAR, 50);
        // Steps back to the locale's first weekday so that start and end span one week; end is six
        // days later at the same time of day.
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        week.start = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        week.end = calendar.getTime();
        return week;
    }

    public final int dayOffset(Date date) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(date);
        Calendar epoch = epochCalendar();
        // Zone and DST offsets are added to both instants so days are counted in local time; two
        // instants 36 local hours apart give 1 day, so the method returns 2.
        long todayLocal = todayCal.getTimeInMillis() + todayCal.get(Calendar.ZONE_OFFSET) + todayCal.get(Calendar.DST_OFFSET);
        long epochLocal = epoch.getTimeInMillis() + epoch.get(Calendar.ZONE_OFFSET) + epoch.get(Calendar.DST_OFFSET);
        return (int) ((((todayLocal - epochLocal) / 1000) / 60) / 60 / 24) + 1;
    }

    public final Calendar epochCalendar() {
        Calendar epoch = Calendar.getInstance();
        epoch.set(2020, 0, 1, 0, 0, 0);
        return epoch;
    }
}
