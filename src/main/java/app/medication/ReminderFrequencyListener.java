/*
 * Handles a frequency spinner choice. The chosen number becomes the edited medication's reminder
 * frequency, and the list of dose time slots is trimmed or extended to that many entries. New
 * slots are spaced evenly from a start time, and the result is posted to the view model's
 * LiveData, so observers may see it only after this call returns.
 */
package app.medication;

import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.model.Medication;

import java.util.ArrayList;
import java.util.List;

import app.medications.MedicationViewModel;

public class ReminderFrequencyListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public ReminderFrequencyListener(EditMedicationFragment editMedicationFragment) {
        this.fragment = editMedicationFragment;
    }

    @Override
    public void onItemChosen(int i) {
        int intValue = (Integer) this.fragment.binding.frequencySpinner.getAdapter().getItem(i);
        MedicationViewModel medicationViewModel = this.fragment.medicationViewModel;
        Medication medication = medicationViewModel.editedMedication;
        if (medication != null) {
            medication.setReminderFrequency(intValue);
            List<TimeOfDay> slots = medicationViewModel.doseSlotsState.getValue();
            if (slots != null) {
                // The count is read back from the medication rather than taken from intValue.
                int frequency = medicationViewModel.editedMedication.getReminderFrequency();
                ArrayList<TimeOfDay> arrayList = new ArrayList<>(slots);
                if (arrayList.size() > frequency) {
                    // Surplus slots are removed from the end, so the first ones stay.
                    while (arrayList.size() > frequency) {
                        arrayList.remove(arrayList.size() - 1);
                    }
                } else {
                    if (arrayList.size() >= frequency) {
                        // When the size already matches, nothing is posted.
                        return;
                    }
                    // New reminders are spread evenly from the start time over the covered hours.
                    int activeHours = MedicationViewModel.CONTENT_PADDING;
                    // Below activeHours reminders, the span is activeHours hours starting at
                    // DEFAULT_SIZE; otherwise it is 24 hours from 00:00. The interval is
                    // truncated, so 24 hours split 7 ways gives 1440 / 7 = 205 minutes.
                    int intervalMinutes = (frequency < activeHours ? activeHours : 24) * 60 / frequency;
                    int index = arrayList.size();
                    TimeOfDay start;
                    if (frequency < activeHours) {
                        start = MedicationViewModel.DEFAULT_SIZE;
                    } else {
                        start = new TimeOfDay(0, 0);
                    }
                    // Existing slots are kept as they are; new slot k sits at start plus k
                    // intervals, so its spacing counts the slots already in the list.
                    for (; index < frequency; index++) {
                        TimeOfDay slot = new TimeOfDay(start.hour, start.minute);
                        // Minutes carry into hours: from a start of 08:30, index 2 with a
                        // 45-minute interval gives 30 + 90 = 120, so minute 0 and hour 8 + 2 = 10,
                        // which is 10:00.
                        int minutes = slot.minute + index * intervalMinutes;
                        slot.minute = minutes % 60;
                        slot.hour = minutes / 60 + slot.hour;
                        // Any slot past hour 23 is pinned to 23:59, so several slots can end up
                        // sharing that time.
                        if (slot.hour > 23) {
                            slot.hour = 23;
                            slot.minute = 59;
                        }
                        arrayList.add(slot);
                    }
                }
                medicationViewModel.doseSlotsState.postValue(arrayList);
            }
        }
    }
}
