package com.lanlenex.oscar.model;

/** Time of day of a reminder; stored embedded in reminders as reminder_hour and reminder_minutes. */
public class ReminderTime {
    private int hour;
    private int minutes;

    public ReminderTime() {
    }

    public ReminderTime(int hour, int minutes) {
        this.hour = hour;
        this.minutes = minutes;
    }

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }

    public int getMinutes() { return minutes; }

    public void setMinutes(int minutes) { this.minutes = minutes; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReminderTime)) return false;
        ReminderTime that = (ReminderTime) o;
        return hour == that.hour && minutes == that.minutes;
    }

    @Override
    public int hashCode() { return 31 * hour + minutes; }
}
