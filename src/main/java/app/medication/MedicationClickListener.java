/*
 * Click handler for the medication edit screen, with an action code that picks the effect. Code 0
 * opens the date picker for the start date, 1 opens it for the finish date, and any other code
 * asks the user to confirm removing the medication. The picker codes -1 and -2 tell
 * MedicationCallback which field the picked date belongs to.
 */
package app.medication;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.silvertech.R;

import app.callbacks.DialogCancelListeners;
import app.ui.DialogButtonListener;

public final class MedicationClickListener implements View.OnClickListener {
    public final int action;
    public final EditMedicationFragment fragment;

    public MedicationClickListener(EditMedicationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditMedicationFragment fragment = this.fragment;
                Medication medication = fragment.medicationViewModel.editedMedication;
                // With no edited medication, the picker opens with a null date.
                fragment.openDatePicker(medication != null ? medication.getStartAt() : null, -1);
                return;
            case 1:
                EditMedicationFragment fragment2 = this.fragment;
                Medication medication2 = fragment2.medicationViewModel.editedMedication;
                fragment2.openDatePicker(medication2 != null ? medication2.getFinishAt() : null, -2);
                return;
            default:
                EditMedicationFragment fragment3 = this.fragment;
                // Confirming runs DialogButtonListener with the fragment; cancelling uses the
                // shared DialogCancelListeners.CANCEL.
                new MaterialAlertDialogBuilder(fragment3.getActivity()).setTitle(R.string.empty).setMessage(R.string.remove_medication_message).setPositiveButton(R.string.yes_remove, new DialogButtonListener(fragment3)).setNegativeButton(android.R.string.cancel, DialogCancelListeners.CANCEL).create().show();
                return;
        }
    }
}
