/*
 * Shows the driver's rides, switching between two live ride lists, and lets the driver open the
 * new-ride screen, start an upcoming ride or cancel one with a reason. Dependencies come from the
 * application component in onAttach, view models in onCreate, and views and observers in
 * onCreateView, so each step relies on the one before it. The filter view model is shared through
 * the activity, and its date, option and dismiss events feed the rides view model and this screen.
 * Starting a ride goes from onStartRide, which raises isStartingRide and asks for a location with
 * an 8-second fallback, to startRide, which sends the request only while that flag is still up.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.apps.rides.RidesListAdapter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.DriverLocation;
import com.lanlenex.oscar.model.remote.StartRideRequest;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;

import dashboard.DashboardClickListener;
import dashboard.DashboardConsumer;
import dashboard.FilterViewModel;
import dashboard.RideActionConsumer;

import androidx.navigation.NavDirections;

import app.viewmodel.RideCallback;
import app.viewmodel.RidesViewModel;
import app.viewmodel.RideDetailViewModel;
import app.viewmodel.StartingSoonRidesViewModel;
import app.viewmodel.NewRideViewModel;

import app.launcher.LocationHelper;
import app.opentok.tasks.DispatchTask;
import app.ride.ui.DialogCancelListener;

import app.core.event.EventObserver;

import app.di2.AppComponent;

import java.util.Calendar;
import app.support.ValueCallback;
import java.util.Arrays;
import java.util.List;

import app.reminder.MultiCallback;

/**
 * Dashboard for the Taxi driver. Displays the upcoming and past rides and allows the Taxi
 * driver to start a new ride.
 */
public class TaxiDashboardFragment extends BaseFragment implements RidesListAdapter.RideClickListener {
    public app.launcher.AppPreferences preferencesManager;
    public app.events2.AppEventLogger dialogManager;
    public app.launcher.ActionHandler analyticsManager;
    public app.calls2.CallFetcher errorHandler;
    public app.calls.CallSessionStore networkMonitor;
    public account.AccountService apiService;
    public app.data.UserRepository userRepository;
    public app.launcher.ProjectConfigStore navigationManager;

    public LocationHelper locationHelper;
    public RecyclerView ridesList;
    public RidesListAdapter ridesAdapter;
    public RidesViewModel dashboardViewModel;
    public StartingSoonRidesViewModel taxiViewModel;
    public RideDetailViewModel ridesViewModel;
    public NewRideViewModel locationViewModel;
    public FilterViewModel filterViewModel;
    public LiveData<List<Ride>> pastRides;
    public LiveData<List<Ride>> upcomingRides;
    /**
     * Starts at 0, which matches neither tab id, so the first selectRidesTab call with 1 or 2
     * always attaches an observer.
     */
    public int selectedTab;
    public Button newRideButton;
    public TextView ridesSwitchText;
    public ImageView filterStateIcon;
    /** Set while a ride start request is waiting to be processed */
    public boolean isStartingRide;
    public boolean isFiltering;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate and onCreateView, so every dependency set below is in
        // place before the view models and views use it.
        AppComponent component = (AppComponent) getOscarApplication().applicationComponent;
        sessionManager = component.sessionManagerProvider.get();
        preferencesManager = component.preferencesManagerProvider.get();
        dialogManager = component.dialogManager();
        analyticsManager = component.analyticsManagerProvider.get();
        errorHandler = component.errorHandler();
        networkMonitor = component.networkMonitorProvider.get();
        apiService = component.apiServiceProvider.get();
        userRepository = component.userRepositoryProvider.get();
        navigationManager = component.navigationManagerProvider.get();
        locationHelper = component.locationHelperProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ridesViewModel = new ViewModelProvider(this).get(RideDetailViewModel.class);
        taxiViewModel = new ViewModelProvider(this).get(StartingSoonRidesViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(RidesViewModel.class);
        locationViewModel = new ViewModelProvider(this).get(NewRideViewModel.class);
        // Scoped to the activity rather than this fragment, so every fragment of that activity
        // that asks for FilterViewModel gets the same instance and sees the same events.
        filterViewModel = new ViewModelProvider(getActivity())
            .get(FilterViewModel.class);
        // Both lists are fetched once per fragment instance; selectRidesTab later decides which
        // one feeds the adapter.
        pastRides = dashboardViewModel.rideStore.rideService.getLiveRideSummaries();
        upcomingRides = dashboardViewModel.rideStore.rideService.getLiveRideItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_taxi_dashboard, container, false);
        ridesList = rootView.findViewById(R.id.rides_list);
        newRideButton = rootView.findViewById(R.id.new_ride);
        ridesSwitchText = rootView.findViewById(R.id.rides_switch);
        filterStateIcon = rootView.findViewById(R.id.filter_state);

        newRideButton.setOnClickListener(v -> {
            // No ride is passed, so the new-ride screen receives a null "ride" argument.
            NavDirections directions = TaxiDashboardFragmentDirections.toNewRide(null);
            getNavController().navigate(directions);
        });
        ridesSwitchText.setOnClickListener(new DashboardClickListener(this, 1));
        ridesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ridesAdapter = new RidesListAdapter(this, this);
        ridesList.setAdapter(ridesAdapter);

        // (getTogglableViewState/toggleViews: the ride in progress, read from the rides table; the
        // views to toggle, the new-ride button, are on only while there is none.)
        ridesViewModel.rideRepository.rideService.getLiveLatestRide()
                .observe(getViewLifecycleOwner(), (ride) -> setViewsEnabled(this, ride == null));
        // Each picked date reaches the rides view model as milliseconds since the epoch, taken
        // from the Calendar's getTimeInMillis.
        filterViewModel.startDateLiveData
                .observe(this, new EventObserver<>(
                    (ValueCallback<Calendar>) v -> dashboardViewModel.updateSelectedStartDate(v.getTimeInMillis())
                ));
        filterViewModel.endDateLiveData
                .observe(this, new EventObserver<>(
                    (ValueCallback<Calendar>) v -> dashboardViewModel.updateSelectedEndDate(v.getTimeInMillis())
                ));
        filterViewModel.selectedOption.observe(this, new EventObserver<>(new DashboardConsumer(this, 0)));
        filterViewModel.dismissEvent.observe(this, new EventObserver<>(new DashboardConsumer(this, 1)));
        // Applies the option kept in the activity-scoped filter view model, so a recreated view
        // opens on the same tab as before.
        selectRidesTab(filterViewModel.option);
        viewsToToggle.addAll(Arrays.asList(newRideButton));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the view model's ride-change listener when the fragment itself is destroyed; the
        // null check covers destruction before onCreate assigned the model.
        if (taxiViewModel != null) {
            taxiViewModel.ridesChangedListener.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new load starts on every resume; its subscription goes into resumeDisposables rather
        // than being kept here.
        io.reactivex.disposables.Disposable rideLoaderSub = dashboardViewModel.loadRides();

        resumeDisposables.add(rideLoaderSub);
    }

    public final void rotateFilterIcon() {
        // Adds 180 degrees to the current rotation over 500 ms, so two calls turn the icon from 0
        // to 180 and then to 360, back to its first look.
        filterStateIcon.animate()
                .rotation(filterStateIcon.getRotation() + 180.0F)
                .setDuration(500L)
                .start();
    }

    /**
     * Id 2 shows the upcoming list and id 1 the past list; the other list's observers are removed
     * first so only one source updates the adapter. Observers change only when the id differs from
     * selectedTab, so picking the open tab again just resets the label; any other id leaves the
     * list alone but is still stored in selectedTab.
     */
    public final void selectRidesTab(int selectedId) {
        switch (selectedId) {
            case 2:
                ridesSwitchText.setText(R.string.upcoming_rides_spinner);
                if (selectedTab != selectedId) {
                    pastRides.removeObservers(this);
                    // The whole list is replaced and redrawn on every emission.
                    upcomingRides.observe(this, (rides) -> {
                        ridesAdapter.setRides(rides);
                        ridesAdapter.notifyDataSetChanged();
                    });
                }
                break;
            case 1:
                ridesSwitchText.setText(R.string.past_rides_spinner);
                if (selectedTab != selectedId) {
                    upcomingRides.removeObservers(this);
                    pastRides.observe(this, (rides) -> {
                        ridesAdapter.setRides(rides);
                        ridesAdapter.notifyDataSetChanged();
                    });
                }
                break;
            default:
                break;
        }

        selectedTab = selectedId;
    }

    /** An upcoming ride's Start: as the current ride's end, the driver's location or, after the wait, none. */
    @Override
    public void onStartRide(Ride ride) {
        // Raised before the location request and the timeout are started, since startRide does
        // nothing while it is down.
        isStartingRide = true;
        showProgressDialogInternal(R.string.loading_current_location, true, new DialogCancelListener(this));
        locationHelper.requestLocation(R.string.enable_gps_to_start_ride, (MainActivity) getActivity(), new RideActionConsumer(this, ride, 1));
        // After 8000 ms DispatchTask runs for the same ride; new Handler() posts to the looper of
        // the thread that calls this method.
        new Handler().postDelayed(new DispatchTask(this, ride), 8000L);
    }

    /** An upcoming ride's Cancel: the reason typed goes with the cancel. */
    @Override
    public void onCancelRide(Ride ride) {
        // The dialog's whole view is this EditText, inflated without a parent.
        EditText reason = (EditText) getLayoutInflater().inflate(R.layout.dialog_cancel_ride, null);
        // OK passes the typed text, which may be empty, to RideActionConsumer with mode 0; Cancel
        // only closes the dialog.
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.cancel_ride_reason)
                .setView(reason)
                .setPositiveButton(R.string.ok, (dialog, which) -> new RideActionConsumer(this, ride, 0).invoke(reason.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Starts the selected Ride.
     *
     * @param rideID the selected Ride
     * @param startPoint the Driver start location at the moment when the Driver started the Ride
     */
    public final void startRide(Ride rideID, LatLng startPoint) {
        // Proceeds only while a start request is pending and the fragment is attached
        if (isStartingRide && isAdded()) {
            dismissProgressDialog();
            // Cleared at once, so any later call for this request finds the flag down and returns,
            // leaving one start request per onStartRide.
            isStartingRide = false;
            // With no location the ride keeps whatever start location it already had, and that
            // value is what goes into the request.
            if (startPoint != null) {
                rideID.setStartLocation(startPoint);
            }
            // Handed to MultiCallback, the success consumer of the request below; the observer
            // further down reacts to whatever value it receives.
            MutableLiveData startedRide = new MutableLiveData<>();
            // The current user's id is stamped on the ride as its driver before the request is
            // built.
            rideID.setDriverID(dashboardViewModel.userStore.getUserId());
            ApiRepository apiRepository = dashboardViewModel.apiRepository;
            String rideId = rideID.getId();
            DriverLocation startLocation = rideID.getStartLocation();
            StartRideRequest request = new StartRideRequest(startLocation);
            // Sends the session token, the ride id and the start location; RideCallback with code
            // 4 is the error consumer.
            apiRepository.applySchedulers(apiRepository.apiService.startRide(apiRepository.session.getToken(), rideId, request))
                    .subscribe(new MultiCallback(dashboardViewModel, startedRide), new RideCallback(dashboardViewModel, 4));
            // Observed with the fragment as owner, so the message appears only while the fragment
            // is at least started; a null value shows nothing.
            startedRide.observe(this, (updatedRide) -> {
                // The ride was started, so we show a message to notify the Driver
                if (updatedRide != null) {
                    showMessageDialog(R.string.start_ride_success_msg);
                }
            });
        }
    }
}
