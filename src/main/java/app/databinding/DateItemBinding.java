/*
 * Abstract binding for one day in a week calendar row. It holds a day-of-month text, a weekday
 * text, and the DayItem that a subclass's setDateItem() stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.medication.WeekCalendar;

public abstract class DateItemBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final TextView dayText;
    public final TextView weekdayText;

    public WeekCalendar.DayItem mDateItem;

    public DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dayText, TextView weekdayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.weekdayText = weekdayText;
    }

    public abstract void setDateItem(WeekCalendar.DayItem dayItem);

}
