/*
 * Stores the time picked in the new-ride time dialog on the fragment, then has the fragment show
 * it.
 */
package app.ride.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lanlenex.oscar.apps.ride.NewRideFragment;

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    public final NewRideFragment fragment;

    public TimePickedListener(NewRideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        NewRideFragment it = this.fragment;
        // The dialog runs in 24-hour mode, so hourOfDay ranges from 0 to 23 and no AM/PM is
        // passed.
        it.hourOfDay = hourOfDay;
        it.minute = minute;
        it.setTime(hourOfDay, minute);
    }
}
