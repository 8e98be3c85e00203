/*
 * A time of day with an enabled flag; Gson serializes the hour and minute under the short keys h
 * and m. fromSchedule reads the first hour and the first minute of a ReminderSchedule as UTC and
 * converts them to the device's default zone through fromLocalTime. fromLocalTime returns a new
 * instance, which starts enabled.
 */
package app.medication;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.ReminderSchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeOfDay {

    @SerializedName(value = "h")
    public int hour;

    @SerializedName(value = "m")
    public int minute;

    public boolean enabled;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.enabled = true;
    }

    public static TimeOfDay fromSchedule(ReminderSchedule schedule) {
        // Returns null when either list is null or empty, so callers must handle a missing time.
        if ((schedule.getHour() == null || schedule.getHour().isEmpty()) ||
                (schedule.getMinute() == null || schedule.getMinute().isEmpty()))
            return null;

        return fromLocalTime(schedule.getHour().get(0), schedule.getMinute().get(0),
                TimeZone.getTimeZone("UTC"), TimeZone.getDefault());
    }

    public static TimeOfDay fromLocalTime(int hourOfDay, int minuteOfHour,
                                             TimeZone fromTimeZone, TimeZone toTimeZone) {
        // The calendar starts at the current instant and only hour and minute are replaced, so
        // today's date in fromTimeZone decides the offset on days when daylight saving changes it.
        Calendar cal = Calendar.getInstance(fromTimeZone);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minuteOfHour);

        Date localTime = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat();

        dateFormat.setTimeZone(toTimeZone);

        // Formatting the instant in toTimeZone performs the shift: 23:30 UTC read in a UTC+2 zone
        // gives "01" and "30", wrapping past midnight.
        dateFormat.applyPattern("HH");
        hourOfDay = Integer.parseInt(dateFormat.format(localTime));

        dateFormat.applyPattern("mm");
        minuteOfHour = Integer.parseInt(dateFormat.format(localTime));

        return new TimeOfDay(hourOfDay, minuteOfHour);
    }

    @Override
    public String toString() {
        return "Time{" +
                "hourOfDay=" + hour +
                ", minute=" + minute +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeOfDay time2 = (TimeOfDay) o;

        if (hour != time2.hour) return false;
        if (minute != time2.minute) return false;
        return enabled == time2.enabled;

    }

    @Override
    public int hashCode() {
        int result = hour;
        result = 31 * result + minute;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
