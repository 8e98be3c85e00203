/*
 * Shows a time dialog that starts at the hour and minute from the fragment arguments. It reports
 * the chosen time, tagged with the request code, through the picker view model. Arguments are
 * checked before the dialog is built, and a missing one throws. The fragment is its own
 * OnTimeSetListener, so a confirmed pick reaches onTimeSet, and dismissal by any route then flags
 * a refresh.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.FragmentViewModelProvider;

import java.util.HashMap;

import app.core.event.Event;

import app.ui2.BundleKeyChecker;
import app.ui4.TimePickerArgs;
import app.viewmodel2.PickerViewModel;
import app.medication.TimeOfDay;

import app.nav.BaseDialogFragment;

public class TimePickerDialogFragment extends BaseDialogFragment implements TimePickerDialog.OnTimeSetListener {

    public PickerViewModel viewModel;
    public int requestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so onTimeSet and onDismiss can both use it.
        viewModel = new FragmentViewModelProvider(getActivity()).get(PickerViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        HashMap<String, Integer> map = new HashMap<>();
        if (!BundleKeyChecker.hasBundleKey(TimePickerArgs.class, args, "hour")) {
            throw new IllegalArgumentException("Required argument \"hour\" is missing and does not have an android:defaultValue");
        }
        map.put("hour", args.getInt("hour"));
        if (!args.containsKey("minute")) {
            throw new IllegalArgumentException("Required argument \"minute\" is missing and does not have an android:defaultValue");
        }
        map.put("minute", args.getInt("minute"));
        if (!args.containsKey("requestCode")) {
            throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
        }
        map.put("requestCode", args.getInt("requestCode"));
        // The map holds exactly the three keys put above, so these unboxing lookups never see
        // null.
        int hour = map.get("hour");
        int minute = map.get("minute");
        this.requestCode = map.get("requestCode");
        // Whether the clock shows 24-hour or AM/PM time follows the device setting.
        return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Call refresh on picker dialog dismissed by either a selection or a cancel
        viewModel.refreshing.post(Boolean.TRUE);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The Event wraps a pair of request code and time. For example, picking 7:30 with request
        // code 2 emits (2, TimeOfDay(7, 30)), using the requestCode stored in onCreateDialog.
        viewModel.scheduleByDay.setValue(new Event<>(new Pair<>(
                requestCode,
                new TimeOfDay(hourOfDay, minute)
        )));
    }

}
