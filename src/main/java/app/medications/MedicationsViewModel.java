/*
 * Backs a reminder schedule for one medication id. It keeps a WeekCalendar, mirrors its indexes
 * into LiveData, and loads that medication's reminders for one day. The factory exists because the
 * default AndroidViewModelFactory can pass only the Application, while this view model also needs
 * the medication id.
 */
package app.medications;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.MedicationReminder;

import app.data.ReminderStore;
import app.di2.AppComponent;
import app.medication.WeekCalendar;
import app.viewmodel2.BaseViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicationsViewModel
		extends BaseViewModel {
	public app.data.UserRepository userRepository;
	public app.launcher.AppPreferences preferences;
	/**
	 * loadReminders replaces this reference instead of updating it, so observers must read the
	 * field again after the property-change signal.
	 */
	public LiveData<List<MedicationReminder>> reminders;
	public MutableLiveData<Integer> dayIndex;
	public MutableLiveData<Integer> weekIndex;
	public MutableLiveData<Integer> monthIndex;
	public MutableLiveData<Boolean> hasSchedule;
	public MutableLiveData<Integer> selectedSlot;
	public MutableLiveData<Integer> selectedDate;
	public String medicationId;
	public WeekCalendar calendarState;
	public ReminderStore reminderRepository;

	public MedicationsViewModel(String string2, Application application) {
		super(application);
		this.reminders = new MutableLiveData();
		this.dayIndex = new MutableLiveData();
		this.weekIndex = new MutableLiveData();
		this.monthIndex = new MutableLiveData();
		this.hasSchedule = new MutableLiveData();
		this.selectedSlot = new MutableLiveData();
		this.selectedDate = new MutableLiveData();
		AppComponent appComponent = (AppComponent) ((OscarApplication) application).component;
		this.userRepository = appComponent.userRepositoryProvider.get();
		this.apiRepository = appComponent.apiRepositoryProvider.get();
		this.preferences = appComponent.preferencesProvider.get();
		this.executors = appComponent.executorsProvider.get();
		this.reminderRepository = appComponent.reminderStoreProvider.get();
		this.medicationId = string2;
		this.calendarState = new WeekCalendar();
		// The dayIndex LiveData gets the calendar's weekIndex, while selectedDate below gets the
		// calendar's dayIndex.
		this.dayIndex.setValue(this.calendarState.weekIndex);
		// weekIndex holds the calendar's offset to the start of its current week range.
		this.updateIndex(this.weekIndex);
		this.selectedDate.setValue(this.calendarState.dayIndex);
		// Both of these start at -1.
		this.monthIndex.setValue(-1);
		this.selectedSlot.setValue(-1);
		// hasSchedule is true when the calendar's weekIndex is non-zero.
		this.refreshAvailability();
		// The first load uses the day at the calendar's dayIndex.
		this.loadReminders(WeekCalendar.dayAt(this.calendarState.dayIndex).date, string2);
	}

	public final void updateIndex(MutableLiveData<Integer> mutableLiveData) {
		mutableLiveData.setValue(this.calendarState.dayOffset(WeekCalendar.weekRange(this.calendarState.weekIndex).start));
	}

	public final void refreshAvailability() {
		this.hasSchedule.setValue(this.calendarState.weekIndex != 0);
	}

	public void loadReminders(Date date, String string2) {
		ReminderStore reminderStore = this.reminderRepository;
		// Query the whole day of the given date.
		Calendar end = Calendar.getInstance();
		// Calendar.getInstance uses the default time zone and locale, so the bounds are local
		// midnight and the last millisecond of that local day.
		end.setTime(date);
		end.set(Calendar.HOUR_OF_DAY, 23);
		end.set(Calendar.MINUTE, 59);
		end.set(Calendar.SECOND, 59);
		end.set(Calendar.MILLISECOND, 999);
		Calendar start = Calendar.getInstance();
		start.setTime(date);
		start.set(Calendar.HOUR_OF_DAY, 0);
		// Seconds and milliseconds are cleared as well. For 14:30:45.123, the range is
		// 00:00:00.000 to 23:59:59.999.
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		// Both bounds are passed as epoch milliseconds.
		this.reminders = reminderStore.reminderService.getLiveMedicationReminders(string2, start.getTimeInMillis(), end.getTimeInMillis());
		// Listeners are told with property id 0 that the reminders reference changed.
		this.notifyPropertyChanged(0);
	}

	public static class MedicationsViewModelFactory
			extends ViewModelProvider.AndroidViewModelFactory {
		public Application application;
		public String medicationId;

		public MedicationsViewModelFactory(Application application, String string2) {
			super(application);
			// Every view model this factory creates gets this same medication id.
			this.medicationId = string2;
			this.application = application;
		}

		@Override
		public <T extends ViewModel> T create(Class<T> clazz) {
			// Only a requested class for which this check passes is built; any other throws
			// IllegalArgumentException with the class's canonical name.
			if (MedicationsViewModel.class.isAssignableFrom(clazz)) {
				return (T) new MedicationsViewModel(this.medicationId, this.application);
			}
			throw new IllegalArgumentException("Cannot cast " + clazz.getCanonicalName() + " to MedicationsViewModel");
		}
	}
}
