/*
 * Shows one owner's medication days. onCreate takes ownerId from DailyMedicationsFragmentArgs,
 * builds a MedicationsViewModel through a factory that carries that owner, and takes a
 * fragment-scoped ReminderViewModel. onCreateView binds the layout with this fragment as lifecycle
 * owner and fills three lists: a WeekRangeAdapter strip, a DateAdapter strip and a
 * MedicationReminderAdapter list with this fragment as listener. The first two strips are paired
 * with dayIndex and weekIndex through ScrollToPositionCallback instances. Finally it asks
 * reminderViewModel to fetch the owner's reminders.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.actions.ClickHandler;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;
import app.core.AppContext;
import app.databinding.ContactListBinding;
import app.di2.AppComponent;
import app.ui2.TouchListener;
import app.launcher.AppPreferences;
import app.medication.ConsumeTouchListener;
import app.medication.DailyMedicationsFragmentArgs;
import app.medication.DateAdapter;
import app.medication.ScrollToPositionCallback;
import app.medication.WeekRangeAdapter;
import app.medications.MedicationsViewModel;
import app.reminder.ReminderScheduler;
import app.support.OneShotObserver;
import app.viewmodel.ReminderViewModel;

public class DailyMedicationsFragment extends BaseFragment implements MedicationReminderAdapter.MedicationReminderListener {
    public static final int DEFAULT_VALUE = 0;
	public static final int FIRST_ITEM = 0;

    /**
     * Null when the fragment has no arguments. That null then reaches the view-model factory and
     * fetchReminders.
     */
    public String ownerId;
    public MedicationsViewModel viewModel;
    public ReminderViewModel reminderViewModel;
    public ReminderScheduler reminderScheduler;
    public AppPreferences prefs;
    public ContactListBinding binding;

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
        // Taken in onAttach along with the base-class dependencies; the same holds for prefs
        // below.
        reminderScheduler = component.reminderSchedulerProvider.get();
        prefs = component.appPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ownerId = DailyMedicationsFragmentArgs.fromBundle(getArguments()).getOwnerId();
            DailyMedicationsFragmentArgs.fromBundle(getArguments()).getAppId();
        }

        MedicationsViewModel.MedicationsViewModelFactory f = new MedicationsViewModel.MedicationsViewModelFactory(AppContext.application, ownerId);

        // Taken from this fragment's store under the default key; the factory builds it only when
        // the store holds none, so a recreated fragment keeps the owner it was built with.
        viewModel = new ViewModelProvider(this, f).get(MedicationsViewModel.class);
        // Uses the default factory and is scoped to this fragment.
        reminderViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);

        // Called in onCreate, before any view exists, so whatever it sets up is tied to the
        // fragment rather than to a single view.
        observeViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_daily_medications, container, false, null);
        // Without a lifecycle owner, the binding's LiveData expressions would not update the views
        // when the view model's values change.
        binding.setLifecycleOwner(this);

        MedicationsViewModel viewModel = this.viewModel;
        binding.setViewModel(viewModel);

        binding.favoriteList.setAdapter(new WeekRangeAdapter());
        // dayIndex holds the calendar's week index, weekIndex the day offset of that week's start.
        MutableLiveData<Integer> weekRange = viewModel.dayIndex;
        // The int argument tells the two ScrollToPositionCallback uses apart: 1 goes with dayIndex
        // and the favoriteList strip, and 0 goes with weekIndex and the upcomingList strip.
        ScrollToPositionCallback weekRangeCallback = new ScrollToPositionCallback(this, 1);
        new OneShotObserver<>(weekRange, weekRangeCallback);
        // The week strip gets a shared singleton touch listener. The date strip below gets a
        // TouchListener bound to this fragment.
        binding.favoriteList.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        DateAdapter upcomingAdapter = new DateAdapter();
        binding.upcomingList.setAdapter(upcomingAdapter);
        MutableLiveData<Integer> days = viewModel.weekIndex;
        ScrollToPositionCallback daysCallback = new ScrollToPositionCallback(this, 0);
        new OneShotObserver<>(days, daysCallback);
        binding.upcomingList.setOnTouchListener(new TouchListener(this));

        // Only pastList gets a layout manager in this method.
        binding.pastList.setLayoutManager(new LinearLayoutManager(getActivity()));
        MedicationReminderAdapter pastAdapter = new MedicationReminderAdapter(this);
        binding.pastList.setAdapter(pastAdapter);

        binding.closeButton.setOnClickListener(new ClickHandler(this));

        // Runs on every onCreateView, after all adapters are attached, so a recreated view fetches
        // the owner's reminders again.
        reminderViewModel.fetchReminders(ownerId, true);
        return binding.getRoot();
    }
}
