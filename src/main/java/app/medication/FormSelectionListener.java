/*
 * Copies the form picked in the unit spinner onto the edited medication as its key, and skips the
 * write when no medication is being edited.
 */
package app.medication;

import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.model.Medication;
import medication.MedicationForm;

public class FormSelectionListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public FormSelectionListener(EditMedicationFragment editMedicationFragment) {
        this.fragment = editMedicationFragment;
    }

    @Override
    public void onItemChosen(int i) {
        // The unit spinner's adapter must hold MedicationForm items for this cast to succeed.
        MedicationForm item = (MedicationForm) this.fragment.binding.unitSpinner.getAdapter().getItem(i);
        Medication medication = this.fragment.medicationViewModel.editedMedication;
        if (medication != null) {
            medication.setForm(item.key);
        }
    }
}
