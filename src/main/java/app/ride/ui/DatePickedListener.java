/*
 * Stores the date picked in the new-ride date dialog on the fragment, then has the fragment show
 * it.
 */
package app.ride.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lanlenex.oscar.apps.ride.NewRideFragment;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final NewRideFragment fragment;

    public DatePickedListener(NewRideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        NewRideFragment it = this.fragment;
        it.dayOfMonth = dayOfMonth;
        // Android reports months from 0 while the fragment keeps them from 1, so January arrives
        // as 0 and is stored as 1.
        it.month = monthOfYear + 1;
        it.year = year;
        it.setDate(dayOfMonth, it.month, year);
    }
}
