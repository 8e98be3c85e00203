/*
 * View model for medication search. It takes its dependencies from the application's AppComponent
 * and sends each query to the API with the session token. Results go to a CallbackDispatcher and
 * errors to UiAction.INSTANCE_21.
 */
package app.medications;

import android.app.Application;

import app.callbacks2.UiAction;
import app.colorchooser.CallbackDispatcher;
import app.data.MedicationSaver;
import app.di2.AppComponent;
import app.socket.ApiRepository;
import app.viewmodel2.BaseViewModel;

import com.lanlenex.oscar.OscarApplication;

public class MedicationSearchViewModel
		extends BaseViewModel {
	public app.data.UserRepository userRepository;
	public app.launcher.AppPreferences preferences;
    public static final int DEFAULT_VALUE = 0;
	public static final int TAG = 0;
	public ApiRepository apiService;
	public MedicationSaver medicationRepository;

	public MedicationSearchViewModel(Application application) {
		super(application);
		// The application must be an OscarApplication whose component is an AppComponent;
		// otherwise this cast throws ClassCastException.
		AppComponent appComponent = (AppComponent) ((OscarApplication) application).component;
		this.userRepository = appComponent.userRepositoryProvider.get();
		this.apiRepository = appComponent.apiRepositoryProvider.get();
		this.preferences = appComponent.preferencesProvider.get();
		this.executors = appComponent.executorsProvider.get();
		this.medicationRepository = appComponent.medicationSaverProvider.get();
		// apiService comes from a second get() on the same provider that filled apiRepository.
		this.apiService = appComponent.apiRepositoryProvider.get();
	}

	public void searchMedications(String string2) {
		ApiRepository repository = this.apiService;
		// The query string is sent unchanged, and the subscription is kept in disposables.
		disposables.add(repository.applySchedulers(repository.apiService.getMedications(repository.session.getAuthToken(), string2)).subscribe(new CallbackDispatcher(this), UiAction.INSTANCE_21));
	}
}
