/*
 * Wraps one Calendar; the shared instance holds a Calendar for the time and default zone when the
 * class loads.
 */
package app.ui3;

import java.util.Calendar;

public class CalendarHolder {
    public static final CalendarHolder instance = new CalendarHolder(Calendar.getInstance());

    public final Calendar calendar;
    public CalendarHolder(Calendar calendar) {
        this.calendar = calendar;
    }
}
