/*
 * A callback for the medication edit screen whose behaviour is chosen by an action code at
 * construction. As a two-argument callback, action 2 replaces one dose time slot in the view
 * model's list. Any other action treats the pair as a date-picker target and a picked date, and
 * writes a start or finish date to the edited medication. As a one-argument callback, action 0
 * sets up the unit and time spinners for a loaded medication, and any other action marks an item
 * checked on the fragment.
 */
package app.medication;

import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.model.Medication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.medications.MedicationViewModel;
import app.support.BiCallback;
import app.support.ValueCallback;
import com.lanlenex.oscar.util.DateUtils;

public final class MedicationCallback implements ValueCallback, BiCallback {
    /**
     * Chooses the branch in both onResult and invoke; values other than 0 and 2 fall to the
     * default branches.
     */
    public final int action;
    public final EditMedicationFragment fragment;

    public MedicationCallback(EditMedicationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object item, Object result) {
        switch (this.action) {
            case 2:
                EditMedicationFragment fragment = this.fragment;
                // item is the slot index and result the new TimeOfDay; the index must lie inside
                // the current list.
                int index = (Integer) item;
                TimeOfDay slot = (TimeOfDay) result;
                MedicationViewModel medicationViewModel = fragment.medicationViewModel;
                List<TimeOfDay> slots = medicationViewModel.doseSlotsState.getValue();
                if (slots != null) {
                    // The list is changed in place and then set again, so observers of
                    // doseSlotsState get the same list object back.
                    slots.set(index, slot);
                    medicationViewModel.doseSlotsState.setValue(slots);
                    return;
                }
                return;
            default:
                EditMedicationFragment fragment2 = this.fragment;
                int id = (Integer) item;
                Date date = (Date) result;
                // -2 and -1 are the codes MedicationClickListener passes to openDatePicker for the
                // finish and start dates; any other id is ignored.
                if (id == -2) {
                    MedicationViewModel medicationViewModel2 = fragment2.medicationViewModel;
                    if (medicationViewModel2.editedMedication != null) {
                        // Finish date covers the whole selected day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        medicationViewModel2.editedMedication.setFinishAt(calendar.getTime());
                        // Raised after the change so that views bound to the view model can
                        // refresh.
                        medicationViewModel2.notifyPropertyChanged(0);
                    }
                } else if (id == -1) {
                    MedicationViewModel medicationViewModel3 = fragment2.medicationViewModel;
                    if (medicationViewModel3.editedMedication != null) {
                        // A start picked for today keeps the time the picker returned. Any other
                        // day moves to the start of that day, so a pick at 14:20 becomes 00:00:00
                        // on the same date.
                        if (!DateUtils.isToday(date)) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            date = calendar.getTime();
                        }
                        medicationViewModel3.editedMedication.setStartAt(date);
                        medicationViewModel3.notifyPropertyChanged(0);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void invoke(Object value) {
        switch (this.action) {
            case 0:
                EditMedicationFragment fragment = this.fragment;
                Medication medication = (Medication) value;
                fragment.binding.unitSpinner.setOnItemSelectedListener(new FormSelectionListener(fragment));
                fragment.binding.timeSpinner.setOnItemSelectedListener(new ReminderTypeSelectionListener(fragment));
                // The listeners are set before the selections, so the spinners' selection
                // callbacks can also fire for these initial selections.
                fragment.binding.unitSpinner.setSelection(((ListSpinnerAdapter) fragment.binding.unitSpinner.getAdapter()).items.indexOf(medication.getFormData()));
                fragment.binding.timeSpinner.setSelection(((ListSpinnerAdapter) fragment.binding.timeSpinner.getAdapter()).items.indexOf(medication.getReminderType()));
                return;
            default:
                EditMedicationFragment fragment2 = this.fragment;
                Boolean checked = (Boolean) value;
                // The checked flag is not read; item -1 is always set to checked.
                fragment2.setItemChecked(-1, true);
                return;
        }
    }
}
