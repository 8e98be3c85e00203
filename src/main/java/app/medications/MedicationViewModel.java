/*
 * State for editing one medication: the medication being edited, the dose time slots and their
 * LiveData, and the medication and reminder stores from AppComponent. MedicationActionCallback
 * reads editedMedication and medicationRepository from this class after API calls finish.
 */
package app.medications;

import android.app.Application;

import app.data.MedicationSaver;
import app.data.ReminderStore;
import app.di2.AppComponent;
import app.medication.TimeOfDay;
import app.viewmodel2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.Medication;

import java.util.List;

public class MedicationViewModel extends BaseViewModel {
	public app.data.UserRepository userRepository;
	public app.launcher.AppPreferences preferences;
	public static final TimeOfDay DEFAULT_SIZE;
	public static final int CONTENT_PADDING;
	public String appId;
	public Medication editedMedication;
	public String medicationId;
	public Medication selectedMedication;
	public List<TimeOfDay> doseSlots;
	public MutableLiveData<List<TimeOfDay>> doseSlotsState;
	public MedicationSaver medicationRepository;
	public ReminderStore reminderRepository;

	static {
		DEFAULT_SIZE = new TimeOfDay(8, 0);
		// This is 24 minus the hour of DEFAULT_SIZE; for an hour of 8 it is 16.
		CONTENT_PADDING = 24 - DEFAULT_SIZE.hour;
	}

	public MedicationViewModel(Application application) {
		super(application);
		this.doseSlotsState = new MutableLiveData();
		AppComponent appComponent = (AppComponent) ((OscarApplication) application).component;
		this.userRepository = appComponent.userRepositoryProvider.get();
		this.apiRepository = appComponent.apiRepositoryProvider.get();
		this.preferences = appComponent.preferencesProvider.get();
		this.executors = appComponent.executorsProvider.get();
		this.medicationRepository = appComponent.medicationSaverProvider.get();
		this.reminderRepository = appComponent.reminderStoreProvider.get();
	}

	public final boolean isNewMedication() {
		Medication medication = this.editedMedication;
		// Returns false when nothing is being edited; it returns true only for a medication that
		// has no id yet.
		return medication != null && medication.getId() == null;
	}
}
