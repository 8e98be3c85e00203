/*
 * Form for creating or editing one medication. onCreate takes a fragment-scoped
 * MedicationViewModel and an activity-wide PickerViewModel, and checks the "owner_id",
 * "medication_id" and "app_id" arguments into MedicationFragmentArgs. onCreateView fills the form,
 * unit, repetition and per-day-frequency spinners and a TimeFieldAdapter list of dose slots. It
 * then loads the medication from the DAO when medication_id is non-null, or else builds a new one,
 * and feeds the result to MedicationCallback 0. Dose slots live in doseSlotsState, are changed
 * through setItemChecked and re-rendered by UiChangeObserver. Picker events from the shared view
 * model reach MedicationCallback codes 1 to 3.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.silvertech.R;
import app.databinding.AbstractNewReminderBinding;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;
import app.medication.TimeOfDay;
import app.medication.ListSpinnerAdapter;
import app.medication.MedicationCallback;
import app.medication.MedicationClickListener;
import medication.MedicationForm;
import app.medication.MedicationFragmentArgs;
import app.medications.MedicationViewModel;
import app.nav.ResourceHolder;
import app.reminder.MultiCallback;
import app.viewmodel2.PickerViewModel;
import app.support.BiCallback;
import app.support.DeepLinkRouter;
import app.support.OneShotObserver;
import app.support.ValueCallback;
import app.ui.UiChangeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditMedicationFragment extends BaseFragment implements TimeFieldAdapter.TimeFieldListener {
    public static final int FIRST_ITEM = 0;

    public MedicationViewModel medicationViewModel;
    public PickerViewModel sharedViewModel;

    public TimeFieldAdapter repetitionsAdapter;
    public MedicationFragmentArgs argsHolder;
    public AbstractNewReminderBinding binding;

    /**
     * id is a position in the dose-slot list, or -1 for every slot. For example, with three slots,
     * setItemChecked(1, false) disables only the middle one.
     */
    public final void setItemChecked(int id, boolean isChecked) {
        // The list is changed in place, not copied.
        List<TimeOfDay> reminders = medicationViewModel.doseSlotsState.getValue();

        // A null list means no slots have been set yet, and then nothing happens.
        if (reminders != null) {
            // -1 applies the state to all items
            if (id == -1) {
                for (TimeOfDay reminder : reminders) {
                    reminder.enabled = isChecked;
                }
            } else {
                // Only a null element is guarded against. An id outside 0 to size-1, other than
                // -1, makes get throw.
                if (reminders.get(id) == null) {
                    return;
                }
                reminders.get(id).enabled = isChecked;
            }
            // The same list is set again because changing its elements does not notify observers.
            // setValue makes UiChangeObserver run, and it has to be called on the main thread.
            medicationViewModel.doseSlotsState.setValue(reminders);
        }
    }

    @Override
    public void navigateBack() {
        // Pops the back stack of the nav host recorded in ResourceHolder, not this fragment's own
        // controller. When none is recorded, nothing happens.
        NavHostFragment navHostFragment = ResourceHolder.getInstance().getPreviousNavHostFragment();
        if (navHostFragment != null) {
            navHostFragment.getNavController().popBackStack();
        }
    }

    /**
     * A null date falls back to the edited medication's start date, or to now when no medication
     * has been loaded. requestCode is passed to the picker directions unchanged.
     */
    public final void openDatePicker(Date date, int requestCode) {
        if (date == null) {
            Medication medication = medicationViewModel.editedMedication;
            if (medication != null) {
                date = medication.getStartAt();
            } else {
                date = new Date();
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so a date in March is passed as month 2 while the day of
        // month stays as it is.
        SeniorNavDirections.ActionDatePicker directions = SeniorNavDirections.actionDatePicker(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), requestCode);
        DeepLinkRouter.navigateSafely(getNavController(), directions);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final AppComponent component = (AppComponent)getOscarApplication().appComponent;
        repository = component.uploadRepositoryProvider.get();
        audioPermissionRequest = component.userAuthenticatorProvider.get();
        analyticsTracker = component.getCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.getRequestHelper();
        uiState = component.uiTrackerProvider.get();
        rxBus = component.dbInterfaceProvider.get();
        configManager = component.pageMarshallerProvider.get();
        sessionManager = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment and registered with the base class's observeViewModel before any
        // view exists.
        medicationViewModel = new ViewModelProvider(this).get(MedicationViewModel.class);
        observeViewModel(medicationViewModel);

        // Looked up against the activity, so its refreshing, scheduleByDay and dateByDay values
        // are shared with other screens of the same activity.
        sharedViewModel = (PickerViewModel) ViewModels.getViewModel(getActivity(), PickerViewModel.class);

        // Without arguments argsHolder stays null, and onCreateView dereferences it, so this
        // fragment has to be created with arguments.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            MedicationFragmentArgs args = new MedicationFragmentArgs();
            // owner_id must be present and non-null. The other two keys must be present but may
            // hold null.
            if (!BundleKeyChecker.hasBundleKey(MedicationFragmentArgs.class, arguments, "owner_id")) {
                throw new IllegalArgumentException("Required argument \"owner_id\" is missing and does not have an android:defaultValue");
            }
            String ownerId = arguments.getString("owner_id");
            if (ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            }
            args.values.put("owner_id", ownerId);
            // A present but null medication_id is accepted and puts onCreateView into create mode.
            if (!arguments.containsKey("medication_id")) {
                throw new IllegalArgumentException("Required argument \"medication_id\" is missing and does not have an android:defaultValue");
            }
            String medicationId = arguments.getString("medication_id");
            args.values.put("medication_id", medicationId);
            if (!arguments.containsKey("app_id")) {
                throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
            }
            String appId = arguments.getString("app_id");
            args.values.put("app_id", appId);
            argsHolder = args;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_medication, container, false, null);

        // Registers the save button in the base class's viewsToToggle list for each new view.
        viewsToToggle.addAll(Arrays.asList(new View[] { binding.saveButton }));

        MedicationViewModel viewModel = medicationViewModel;
        binding.setViewModel(viewModel);

        List<MedicationForm> medicationFormList = Medication.getAvailableForms();
        FormAdapter formAdapter = new FormAdapter(medicationFormList);
        binding.unitSpinner.setAdapter(formAdapter);
        binding.unitSpinner.invalidate();

        List<String> repetitionTypeList = Medication.getAvailableRepetitions();
        RepetitionTypeAdapter repetitionTypeAdapter = new RepetitionTypeAdapter(repetitionTypeList);
        binding.timeSpinner.setAdapter(repetitionTypeAdapter);
        binding.timeSpinner.invalidate();

        List<Integer> repetitionFrequencyPerDayList = Medication.getRepetitionFrequencyPerDay();
        DailyFrequencyAdapter dailyFrequencyAdapter = new DailyFrequencyAdapter(repetitionFrequencyPerDayList);
        binding.frequencySpinner.setAdapter(dailyFrequencyAdapter);
        binding.frequencySpinner.invalidate();

        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        repetitionsAdapter = new TimeFieldAdapter(this, true);
        binding.itemList.setAdapter(repetitionsAdapter);

        // 0, 1 and 2 select the hint, time and date actions of the shared MedicationClickListener
        // class.
        binding.hintLabel.setOnClickListener(new MedicationClickListener(this, 0));
        binding.timeLabel.setOnClickListener(new MedicationClickListener(this, 1));
        binding.dateLabel.setOnClickListener(new MedicationClickListener(this, 2));

        // Load the medication being edited, or start a new one
        String ownerId = argsHolder.getOwnerId();
        String medicationId = argsHolder.getMedicationId();
        viewModel.appId = argsHolder.getAppId();
        MutableLiveData medicationData;
        // Edit path: the DAO's LiveData is watched once, and MultiCallback gets both the view
        // model and medicationData. Both branches end with a value in medicationData for the same
        // callback.
        if (medicationId != null) {
            medicationData = new MutableLiveData<>();
            LiveData data = viewModel.medicationRepository.medicationDao.getMedication(medicationId);
            MultiCallback loadCallback = new MultiCallback(viewModel, medicationData);
            new OneShotObserver<>(data, loadCallback);
        } else {
            medicationData = new MutableLiveData<>();
            Medication medication = new Medication();
            medication.setOwnerID(ownerId);
            medication.setStartAt(new Date());
            viewModel.editedMedication = medication;
            // postValue delivers later on the main thread. LiveData hands its latest value to an
            // observer added afterwards, so the callback registered below still receives the new
            // medication.
            medicationData.postValue(medication);
            // A new medication starts with an empty, non-null slot list, so setItemChecked and the
            // slot observer have a list to work on.
            viewModel.doseSlotsState.setValue(new ArrayList<>());
        }
        // Code 0 selects the handler that takes the loaded or newly built medication.
        MedicationCallback medicationCallback = new MedicationCallback(this, 0);
        new OneShotObserver<>(medicationData, medicationCallback);

        // Dose slot changes are observed for as long as this fragment's view lifecycle lasts.
        medicationViewModel.doseSlotsState.observe(getViewLifecycleOwner(), new UiChangeObserver(this));
        // Observers added with the view lifecycle owner are removed when the view is destroyed, so
        // a recreated view does not stack duplicates. Codes 1 to 3 route refreshing, scheduleByDay
        // and dateByDay to their handlers.
        sharedViewModel.refreshing.observe(getViewLifecycleOwner(), new EventObserver<>((ValueCallback) new MedicationCallback(this, 1)));
        sharedViewModel.scheduleByDay.observe(getViewLifecycleOwner(), new EventObserver<>((BiCallback) new MedicationCallback(this, 2)));
        sharedViewModel.dateByDay.observe(getViewLifecycleOwner(), new EventObserver<>((BiCallback) new MedicationCallback(this, 3)));
        
        return binding.getRoot();
    }

    /**
     * Labels each MedicationForm from its labelRes string. The fragment must be attached because
     * the label comes through getActivity().
     */
    public class FormAdapter extends ListSpinnerAdapter {
        public FormAdapter(List<MedicationForm> medicationFormList) {
            super(medicationFormList);
        }

        @Override
        public String toLabel(Object form) {
            MedicationForm mForm = (MedicationForm) form;
            return getActivity().getString(mForm.labelRes);
        }
    }

    public class RepetitionTypeAdapter extends ListSpinnerAdapter {
        public RepetitionTypeAdapter(List<String> repetitionTypeList) {
            super(repetitionTypeList);
        }

        /**
         * Maps the four known repetition keys to their strings; any other value yields an empty
         * label. For example, "asNeeded" gives the as-needed string.
         */
        @Override
        public String toLabel(Object type) {
            String value = (String) type;
            String responseString = "";

            switch (value) {
                case "everyDay":
                    responseString = getActivity().getString(R.string.medication_repetition_every_day);
                    break;
                case "asNeeded":
                    responseString = getActivity().getString(R.string.medication_repetition_as_needed);
                    break;
                case "specificDays":
                    responseString = getActivity().getString(R.string.medication_repetition_specific_days);
                    break;
                case "daysInterval":
                    responseString = getActivity().getString(R.string.medication_repetition_days_interval);
                    break;
            }
            return responseString;
        }
    }

    public class DailyFrequencyAdapter extends ListSpinnerAdapter {
        public DailyFrequencyAdapter(List<Integer> frequency) {
            super(frequency);
        }

        @Override
        public String toLabel(Object frequency) {
            Integer i = (Integer) frequency;
            // The count picks the plural form and is also formatted into the text, so 1 uses the
            // singular form and 3 the plural form with 3 inserted.
            return getActivity().getResources().getQuantityString(R.plurals.n_times_a_day, i.intValue(), i);
        }
    }
}
