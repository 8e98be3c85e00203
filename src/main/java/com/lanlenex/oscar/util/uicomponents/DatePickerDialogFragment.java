/*
 * Shows a date dialog whose starting date and request code come from the fragment arguments.
 * onCreate fetches the picker view model through the hosting activity before the dialog is built.
 * onCreateDialog then checks that all four arguments are present, throwing
 * IllegalArgumentException otherwise. It wires OK to a listener that receives this fragment and
 * the dialog, and Cancel to a shared listener.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.FragmentViewModelProvider;

import app.callbacks.MultiDialogClickListener;
import app.callbacks.DialogCancelListeners;

import app.ui2.BundleKeyChecker;
import app.ui4.DatePickerArgs;
import app.viewmodel2.PickerViewModel;
import app.nav.BaseDialogFragment;

import java.util.HashMap;

public class DatePickerDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;

    public PickerViewModel viewModel;
    public int requestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the field is already set by the time either
        // button can fire.
        viewModel = new FragmentViewModelProvider(getActivity()).get(PickerViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        HashMap<String, Integer> map = new HashMap<>();
        // Only the first key is checked through BundleKeyChecker; the other three are checked
        // directly with containsKey.
        if (!BundleKeyChecker.hasBundleKey(DatePickerArgs.class, args, "year")) {
            throw new IllegalArgumentException("Required argument \"year\" is missing and does not have an android:defaultValue");
        }
        map.put("year", args.getInt("year"));
        if (!args.containsKey("month")) {
            throw new IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue");
        }
        map.put("month", args.getInt("month"));
        if (!args.containsKey("day")) {
            throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
        }
        map.put("day", args.getInt("day"));
        if (!args.containsKey("requestCode")) {
            throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
        }
        map.put("requestCode", args.getInt("requestCode"));
        // Each value is unboxed back to int. The map holds exactly the four keys put above, so
        // none of these lookups returns null.
        int year = map.get("year");
        int month = map.get("month");
        int day = map.get("day");
        // Kept on the fragment, where the OK listener, which is handed this fragment, can read it.
        this.requestCode = map.get("requestCode");

        // month goes straight to DatePickerDialog, which counts months from 0, so 0 means January.
        // The date-set listener is null, so the picked date reaches no OnDateSetListener and is
        // handled through the OK button's listener instead.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), null, year, month, day);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok), new MultiDialogClickListener(this, dialog));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel), DialogCancelListeners.INSTANCE);
        return dialog;
    }

}
