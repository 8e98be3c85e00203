/*
 * Consumer for MedicationViewModel request results, with the mode picking the behaviour. Mode 0
 * saves the returned medication locally, clears the flag and reports done. Mode 2 deletes the
 * edited medication locally and reports done. Mode 1 handles an error. Any other mode shows the
 * generic error.
 */
package app.medications;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.MedicationResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.silvertech.R;

import io.reactivex.functions.Consumer;

public final class MedicationActionCallback
		implements Consumer {
	public final int mode;
	public final MedicationViewModel viewModel;

	public MedicationActionCallback(MedicationViewModel medicationViewModel2, int n) {
		this.mode = n;
		this.viewModel = medicationViewModel2;
	}

	@Override
	public final void accept(Object object) {
		// Switch order does not matter: every case except 0 returns, and 0 falls through to the
		// save code after the switch.
		switch (mode) {
			default: {
				this.viewModel.showError(R.string.unknown_error_try_again);
				return;
			}
			case 2: {
				MedicationViewModel medicationViewModel = this.viewModel;
				Response response = (Response) object;
				// The id comes from editedMedication, not from the response.
				medicationViewModel.medicationRepository.deleteAsync(medicationViewModel.editedMedication.getId()); // (was delete: the repository's write on the disk executor; this runs on the main thread)
				medicationViewModel.notifyDone();
				return;
			}
			case 1: {
				MedicationViewModel medicationViewModel = this.viewModel;
				Throwable error = (Throwable) object;
				// The flag is cleared before the error is shown.
				medicationViewModel.setFlag(false);
				FirebaseCrashlytics.getInstance().recordException(error);
				medicationViewModel.showError(R.string.unknown_error_try_again);
				return;
			}
			case 0: 
		}
		MedicationViewModel medicationViewModel = this.viewModel;
		// The data is cast to MedicationResponse; another payload throws ClassCastException.
		MedicationResponse medicationResponse = (MedicationResponse) ((Response) object).getData();
		medicationViewModel.medicationRepository.insertAsync(medicationResponse.getMedication()); // (was save: as delete above)
		medicationViewModel.setFlag(false);
		medicationViewModel.notifyDone();
	}
}
