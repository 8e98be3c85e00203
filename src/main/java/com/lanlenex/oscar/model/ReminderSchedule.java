/*
 * Holds a reminder's schedule as five lists of integers (hour, minute, day of week, day, day of
 * year), which Gson reads and writes under the short keys given on each field. createFromTime
 * builds a schedule from a single local time of day. It passes that time to
 * TimeOfDay.fromLocalTime along with the device's default zone and UTC, then keeps only the
 * resulting hour and minute. equals and hashCode cover all five lists and treat null as a value of
 * its own, so two schedules with equal lists compare equal.
 */
package com.lanlenex.oscar.model;

import app.medication.TimeOfDay;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class ReminderSchedule {

    /**
     * Only hour and minute are set here, and the three day lists stay null. Each is a one-element
     * list from Collections.singletonList, which is immutable, so a caller that wants more times
     * must set a new list rather than add to this one.
     */
    public static ReminderSchedule createFromTime(TimeOfDay reminderTime2) {
        TimeOfDay utcTime = TimeOfDay.fromLocalTime(reminderTime2.hour,
                reminderTime2.minute,
                TimeZone.getDefault(),
                TimeZone.getTimeZone("UTC"));
        ReminderSchedule schedule = new ReminderSchedule();
        schedule.hour = Collections.singletonList(utcTime.hour);
        schedule.minute = Collections.singletonList(utcTime.minute);
        return schedule;
    }

    @SerializedName("h")
    private List<Integer>  hour;

    @SerializedName("m")
    private List<Integer>  minute;

    @SerializedName("dw")
    private List<Integer>  dayOfWeek;

    @SerializedName("D")
    private List<Integer>  day;

    @SerializedName("dy")
    private List<Integer>  dayOfYear;

    public ReminderSchedule() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReminderSchedule that = (ReminderSchedule) o;

        // Each field check counts two nulls as equal and a null against a non-null list as
        // unequal. List.equals compares elements in order, so [8, 20] differs from [20, 8].
        if (hour != null ? !hour.equals(that.hour) : that.hour != null) return false;
        if (minute != null ? !minute.equals(that.minute) : that.minute != null)
            return false;
        if (dayOfWeek != null ? !dayOfWeek.equals(that.dayOfWeek) : that.dayOfWeek != null)
            return false;
        if (day != null ? !day.equals(that.day) : that.day != null)
            return false;
        return dayOfYear != null ? dayOfYear.equals(that.dayOfYear) : that.dayOfYear == null;
    }

    public List<Integer> getDay() {
        return day;
    }

    public List<Integer> getDayOfWeek() {
        return dayOfWeek;
    }

    public List<Integer> getDayOfYear() {
        return dayOfYear;
    }

    public List<Integer> getHour() {
        return hour;
    }

    public List<Integer> getMinute() {
        return minute;
    }

    @Override
    public int hashCode() {
        int result = hour != null ? hour.hashCode() : 0;
        result = 31 * result + (minute != null ? minute.hashCode() : 0);
        result = 31 * result + (dayOfWeek != null ? dayOfWeek.hashCode() : 0);
        result = 31 * result + (day != null ? day.hashCode() : 0);
        result = 31 * result + (dayOfYear != null ? dayOfYear.hashCode() : 0);
        return result;
    }

    public void setDay(List<Integer> day) {
        this.day = day;
    }

    public void setDayOfWeek(List<Integer> dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfYear(List<Integer> dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public void setHour(List<Integer> hour) {
        this.hour = hour;
    }

    public void setMinute(List<Integer> minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "ReminderSchedule{" +
                "hour=" + hour +
                ", minute=" + minute +
                ", dayOfWeek=" + dayOfWeek +
                ", day=" + day +
                ", dayOfYear=" + dayOfYear +
                '}';
    }
}
