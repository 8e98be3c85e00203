/*
 * Writes the reminder type string picked in the time spinner onto the edited medication, and does
 * nothing when no medication is being edited.
 */
package app.medication;

import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.model.Medication;

public class ReminderTypeSelectionListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public ReminderTypeSelectionListener(EditMedicationFragment editMedicationFragment) {
        this.fragment = editMedicationFragment;
    }

    @Override
    public void onItemChosen(int i) {
        // The time spinner's adapter must hold Strings for this cast to succeed.
        String item = (String) this.fragment.binding.timeSpinner.getAdapter().getItem(i);
        Medication medication = this.fragment.medicationViewModel.editedMedication;
        if (medication != null) {
            medication.setReminderType(item);
        }
    }
}
