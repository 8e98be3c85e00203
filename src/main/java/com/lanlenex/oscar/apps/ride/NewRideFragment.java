/*
 * Runs the form for placing a new scheduled ride or updating an existing one. onCreate takes the
 * ride to edit from the "ride" argument, or else reuses or creates the unsaved ride held by the
 * activity-scoped NewRideViewModel. Each later edit (stations, planned date and time) writes
 * straight into that model's newRide. onCreateView wires the station dialogs, the passenger
 * search, a background load of the home address and the initial date and time, and it switches
 * titles and controls using isNewRide, which treats a ride without an id as new. The model's
 * createdEvent ends the flow: success returns to the ride list, and failure only shows a toast.
 */
package com.lanlenex.oscar.apps.ride;

import app.ride.ui.PassengerAdapter;
import app.ride.ui.PassengerSearchWatcher;
import app.ride.ui.RideClickListener;
import app.ride.ui.RideFragmentArgs;
import app.ride.ui.StationAdapter;
import app.ride.ui.StationsCallback;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.silvertech.R;

import app.data.TaxiStationPresenter;

import dashboard.FilterViewModel;

import app.text.TypeMessageBuilder;

import app.viewmodel.NewRideViewModel;
import app.viewmodel.SettingsViewModel;

import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;

import app.socket.ApiRepository;

import io.reactivex.disposables.Disposable;

import app.reminder.MultiCallback;
import app.support.ValueCallback;
import app.colorchooser.CallbackDispatcher;
import app.actions.EditorActionListener;
import app.auth.screens.ChooseItemClickListener;
import tasks.HomeAddressTask;
import app.callbacks2.BoundTask;
import app.core.event.EventObserver;
import app.executor.ExecutorHolder;
import app.di2.AppComponent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class NewRideFragment extends BaseFragment {
    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int PASSENGER_LOOKUP = 0;

    /**
     * Index 0 of the station list, where setSelectedAddress keeps the home station.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Last station picked in either dialog or built from the home address. The from and to pickers
     * share it, so it holds whichever was set last.
     */
    public TaxiStation selectedStation;

    public FilterViewModel activityViewModel;

    // Variables
    public int hourOfDay;
    /**
     * Date and time last applied by setDateTime. Month is 1-based here, unlike Calendar.MONTH.
     */
    public int minute;
    public int year;
    public int month;
    public int dayOfMonth;

    public TextView titleText;
    public TextView dateText, timeText;
    public Button placeButton;
    public TextView fromText;
    public TextView toText;
    public ImageView fromIcon;
    public ImageView toIcon;
    public RelativeLayout fromLayout;
    public RelativeLayout toLayout;
    public AutoCompleteTextView passengerInput;
    public ArrayAdapter<TaxiStation> stationAdapter;
    public PassengerAdapter passengerAdapter;

    public SettingsViewModel stationsViewModel;

    public NewRideViewModel rideFormModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.repository = appComponent.uploadProvider.get();
        this.audioPermissionRequest = appComponent.sessionProvider.get();
        this.analyticsTracker = appComponent.createCacheHelper();
        this.itemCache = appComponent.dataSourceProvider.get();
        this.preferenceStore = appComponent.createRequestHelper();
        this.uiState = appComponent.workerProvider.get();
        this.rxBus = appComponent.databaseProvider.get();
        this.configManager = appComponent.pageProvider.get();
        this.sessionManager = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped, so newRide outlives this fragment: a new ride left unsaved is offered
        // again the next time the form opens, and isCreating stays true until onDestroy.
        rideFormModel = (NewRideViewModel) ViewModels.getViewModel(getActivity(), NewRideViewModel.class);
        rideFormModel.isCreating = true;
        observeViewModel(rideFormModel);

        // Grab ride passed
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap<String, Object> argumentMap = new HashMap<>();
            // A bundle lacking the "ride" key throws. A key that is present with a null value is
            // accepted and handled below.
            if (!BundleKeyChecker.hasBundleKey(RideFragmentArgs.class, arguments, "ride")) {
                throw new IllegalArgumentException("Required argument \"ride\" is missing and does not have an android:defaultValue");
            }
            // Throws UnsupportedOperationException unless Ride is Parcelable or Serializable, the
            // types the cast from the bundle below relies on.
            if (!Parcelable.class.isAssignableFrom(Ride.class) && !Serializable.class.isAssignableFrom(Ride.class)) {
                throw new UnsupportedOperationException(TypeMessageBuilder.build(Ride.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            argumentMap.put("ride", (Ride) arguments.get("ride"));
            Ride ride = (Ride) argumentMap.get("ride");

            // If there's a ride, use it. Else, if there's no new ride created in the viewmodel, create one
            if (ride != null) {
                rideFormModel.newRide = ride;
            } else if (rideFormModel.newRide == null){
                rideFormModel.createNewRide();
            }
        } else if (rideFormModel.newRide == null) {
            rideFormModel.createNewRide();
        }

        // Scoped to this fragment, unlike the other two view models, so each form instance gets
        // its own SettingsViewModel.
        stationsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        activityViewModel = (FilterViewModel) ViewModels.getViewModel(getActivity(), FilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_ride, container, false);

        placeButton = rootView.findViewById(R.id.btn_place_new_ride);
        dateText = rootView.findViewById(R.id.tvDate);
        timeText = rootView.findViewById(R.id.tvTime);
        fromText = rootView.findViewById(R.id.actFrom);
        fromLayout = rootView.findViewById(R.id.from_layout);
        toText = rootView.findViewById(R.id.actTo);
        toLayout = rootView.findViewById(R.id.to_layout);
        fromIcon = rootView.findViewById(R.id.ivFrom);
        toIcon = rootView.findViewById(R.id.ivTo);
        passengerInput = rootView.findViewById(R.id.etWho);
        titleText = rootView.findViewById(com.obrenor.client.R.id.title);

        placeButton.setOnClickListener(new RideClickListener(this, 2));
        fromIcon.setOnClickListener(v -> pickFromStation(NewRideFragment.this, rootView));
        toIcon.setOnClickListener(v -> pickToStation(NewRideFragment.this, rootView));
        dateText.setOnClickListener(new RideClickListener(this, 5));
        timeText.setOnClickListener(new RideClickListener(this, 6));

        // Setup autocompletion
        stationAdapter = new StationAdapter(getActivity(), android.R.layout.simple_list_item_1);

        // Choosing row "which" in the dialog takes the adapter item at that same position. That
        // station fills the from text, becomes selectedStation and is set as the pickup.
        fromLayout.setOnClickListener(v -> {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
            builder.setAdapter(stationAdapter, (dialog, which) -> {
                selectedStation = bindStationText(fromText, which);
                rideFormModel.setPickupStation(selectedStation);
            });
            AlertDialog stationDialog = builder.create();

            stationDialog.show();
        });

        // Same as the from dialog, except the choice fills the to text and is set as the drop-off.
        toLayout.setOnClickListener(v -> {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
            builder.setAdapter(stationAdapter, (dialog, which) -> {
                selectedStation = bindStationText(toText, which);
                rideFormModel.setDropOffStation(selectedStation);
            });
            AlertDialog stationDialog = builder.create();

            stationDialog.show();
        });

        passengerAdapter = new PassengerAdapter(getActivity(), android.R.layout.simple_list_item_1);

        passengerInput.setAdapter(passengerAdapter);
        passengerInput.setOnItemClickListener(new ChooseItemClickListener(this));
        Ride newRide = rideFormModel.newRide;
        // With no ride, or a ride without a passenger, the lookup below is skipped.
        Passenger passengerToEdit = newRide != null ? newRide.getPassenger() : null;
        // If the ride already has a passenger, look it up to pre-populate the UI
        if (passengerToEdit != null) {
            ApiRepository apiRepository = this.audioPermissionRequest;
            String email = passengerToEdit.getEmail();
            // Searches by the passenger's email with the session token, using the repository's
            // schedulers. RxJava passes a result to MultiCallback and an error to
            // CallbackDispatcher, and the subscription is kept in createDisposables rather than
            // dropped.
            Disposable disposable = apiRepository.applySchedulers(apiRepository.apiService.searchPassenger(apiRepository.session.getToken(), email))
                    .subscribe(new MultiCallback(this, passengerToEdit), new CallbackDispatcher(passengerToEdit));
            createDisposables.add(disposable);
        }
        passengerInput.addTextChangedListener(new PassengerSearchWatcher(this));
        passengerInput.setOnEditorActionListener(new EditorActionListener(this));

        SettingsViewModel fragmentViewModel = stationsViewModel;

        // Load the home address in the background and hand it to the callback
        StationsCallback onCompleteListener = new StationsCallback(this, 1);
        TaxiStationPresenter presenter = fragmentViewModel.settings;
        ExecutorHolder executorHolder = presenter.executor;
        HomeAddressTask homeAddressTask = new HomeAddressTask(presenter);
        // Runs on the presenter's own executor, so onCreateView returns without waiting for the
        // address.
        executorHolder.executor.execute(new BoundTask(executorHolder, homeAddressTask, onCompleteListener));

        viewsToToggle.addAll(Arrays.asList(placeButton, passengerInput));

        // In edit mode, update the title, change the button and remove passenger field
        Ride ride = rideFormModel.newRide;
        // Mode follows isNewRide: no ride, or a ride without an id, gets the create labels, and
        // anything else gets the edit labels.
        if (isNewRide()) {
            titleText.setText(R.string.new_ride_title);
            placeButton.setText(R.string.place_new_ride);
        } else {
            titleText.setText(R.string.edit_ride_title);
            placeButton.setText(R.string.update_ride);

            // Modifying the passenger is not allowed
            viewsToToggle.removeAll(Arrays.asList(passengerInput));
            passengerInput.setEnabled(false);
        }

        // Example: opened at 23:57 with no planned start, adding five minutes gives 00:02 on the
        // next day, because Calendar.add carries into the hour and date fields.
        if (ride == null || ride.getPlannedStartAt() == null) {
            // Initialize a calendar with date and time to be 5 mins from now
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.MINUTE, 5);
            setDateTime(calendar);
        } else {
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(ride.getPlannedStartAt());
            setDateTime(calendar);
        }

        // popBackStack with inclusive false returns to rideListFragment and keeps it on the stack.
        // On failure the form stays open for another attempt.
        rideFormModel.createdEvent.observe(getViewLifecycleOwner(), new EventObserver<>((ValueCallback<Boolean>) created -> {
            if (created) {
                showToast(R.string.ride_placed_success, Toast.LENGTH_SHORT);

                getNavController().popBackStack(R.id.rideListFragment, false);
            } else {
                showToast(R.string.ride_placed_fail, Toast.LENGTH_SHORT);
            }
        }));

        return rootView;
    }

    /**
     * A ride without an id has not been saved yet, and a missing ride also counts as new.
     */
    public final boolean isNewRide() {
        Ride ride = rideFormModel.newRide;

        return ride == null || ride.getId() == null;
    }

    /**
     * Does the same as the to_layout listener, as a static helper that is given the fragment
     * explicitly; it is used by the to icon.
     */
    public static void pickToStation(NewRideFragment newRideFragment, View rootView) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(newRideFragment.getActivity());
        builder.setAdapter(newRideFragment.stationAdapter, (dialog, which) -> {
            newRideFragment.selectedStation = newRideFragment.bindStationText(newRideFragment.toText, which);
            newRideFragment.rideFormModel.setDropOffStation(newRideFragment.selectedStation);
        });
        AlertDialog stationDialog = builder.create();

        stationDialog.show();
    }

    /**
     * Does the same as the from_layout listener, as a static helper that is given the fragment
     * explicitly; it is used by the from icon.
     */
    public static void pickFromStation(NewRideFragment newRideFragment, View rootView) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(newRideFragment.getActivity());
        builder.setAdapter(newRideFragment.stationAdapter, (dialog, which) -> {
            newRideFragment.selectedStation = newRideFragment.bindStationText(newRideFragment.fromText, which);
            newRideFragment.rideFormModel.setPickupStation(newRideFragment.selectedStation);
        });
        AlertDialog stationDialog = builder.create();

        stationDialog.show();
    }

    /**
     * Turns the loaded home address into a station and sets it as selectedStation, even when it
     * cannot be listed yet.
     */
    public final void setSelectedAddress(Address homeAddress) {
        selectedStation = new TaxiStation(homeAddress);

        // An empty adapter means no stations are listed, so the home entry is not inserted and the
        // list is left unchanged.
        if (stationAdapter.getCount() == 0) {
            return;
        }

        // Before adding the home station, check if we have one
        TaxiStation currentHomeStation = stationAdapter.getItem(INITIAL_VALUE);
        // Only position 0 is checked. Because this method always inserts the home station there, a
        // repeat call replaces it rather than duplicating it, as long as it is still first.
        if (currentHomeStation.isHomeAddress()) {
            stationAdapter.remove(currentHomeStation);
        }

        stationAdapter.insert(selectedStation, INITIAL_VALUE);
    }

    /**
     * whichStation is a row index from a station dialog, so it must be within the adapter's
     * current count.
     */
    public final TaxiStation bindStationText(TextView targetText, int whichStation) {
        TaxiStation taxiStation = stationAdapter.getItem(whichStation);

        targetText.setText(taxiStation.getTitle());

        return taxiStation;
    }

    /**
     * day and month are 1-based: (5, 3, y) shows "05/03/y" and stores Calendar.MONTH 2. The
     * planned start must already be set, and setDateTime ensures this by calling setTime first.
     */
    public final void setDate(int day, int month, int year) {
        dateText.setText(String.format("%02d/%02d/%d", day, month, year));

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(rideFormModel.newRide.getPlannedStartAt());
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        rideFormModel.newRide.setPlannedStartAt(calendar.getTime());
    }

    /**
     * Order matters: setTime runs first because it can start from the current date when
     * plannedStartAt is null, whereas setDate reads plannedStartAt without that check.
     */
    public final void setDateTime(Calendar calendar) {
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the +1 here is undone by the month - 1 in setDate.
        month = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        setTime(hourOfDay, minute);
        setDate(dayOfMonth, month, year);
    }

    public final void setTime(int hour, int minute) {
        // Example: (9, 5) shows "09 : 05". Seconds and milliseconds keep whatever the base date or
        // the current time had.
        timeText.setText(String.format("%02d : %02d", hour, minute));

        Calendar calendar = Calendar.getInstance();
        // newRide must be non-null here. Without a planned start, the current date is used.
        if (rideFormModel.newRide.getPlannedStartAt() != null) {
            calendar.setTime(rideFormModel.newRide.getPlannedStartAt());
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        rideFormModel.newRide.setPlannedStartAt(calendar.getTime());
    }

    @Override
    public void onDestroy() {
        // Tells the shared model the form is closed.
        rideFormModel.isCreating = false;

        // Destroy the object for next use
        if (!isNewRide()) {
            // An edited ride is dropped so the next form starts fresh, while an unsaved new ride
            // stays in the activity-scoped model for onCreate to reuse.
            rideFormModel.newRide = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Shows the bottom navigation again when this view goes away; getActivityAs expects the
        // host to be a MainActivity.
        getActivityAs(MainActivity.class).bottomNav.setVisible(true);

        super.onDestroyView();
    }
}
