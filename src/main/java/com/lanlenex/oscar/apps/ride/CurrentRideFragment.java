/*
 * Shows the ride in progress and handles ending it. onCreateView binds the layout to an
 * activity-scoped RideDetailViewModel and hides the content when the ride service reports no
 * current ride. It also connects that view model's LiveData to RideCallback instances, a progress
 * dialog and the fare dialog. A price event opens the fare dialog, whose callback is endRide.
 * endRide, gated by endPending, writes the end location and the estimated price as the final price
 * into the view model's ride, then publishes a new price event and refreshes the bindings.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import app.core.event.Event;
import app.support.ValueCallback;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.utils.Dialogs;
import com.lanlenex.silvertech.R;

import dashboard.FilterViewModel;
import app.databinding.RideDetailsBinding;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.launcher.LocationHelper;
import app.ride.ui.RideCallback;
import app.support.OneShotObserver;
import app.viewmodel.RideDetailViewModel;

import java.util.Arrays;

public class CurrentRideFragment extends BaseFragment {
    public static final int DEFAULT_ID = 0;
    public static final int INITIAL_VALUE = 0;

    public RideDetailViewModel rideViewModel;
    public FilterViewModel activityViewModel;
    public RideDetailsBinding binding;
    public LocationHelper rideRepository;
    /**
     * Gate for endRide: it acts only while this is true and clears it on entry, so each time it is
     * set true the ride is ended at most once.
     */
    public boolean endPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Dependencies come from the application's component on each attach. Apart from
        // rideRepository, the fields filled here are inherited, so they are set before onCreate
        // and onCreateView run.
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
        this.rideRepository = appComponent.loaderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the host window to keep the soft keyboard hidden while this fragment is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = RideDetailsBinding.inflate(inflater, container, false);

        // Scoped to the activity, so the same view model and its ride survive when this view is
        // rebuilt and are shared with the activity's other fragments.
        rideViewModel = new ViewModelProvider(getActivity()).get(RideDetailViewModel.class);

        new OneShotObserver<>(rideViewModel.rideRepository.rideService.getLiveLatestRide(), (Ride ride) -> {
            // The started, unfinished ride (the query keeps the first one)
            if (ride == null) {
                // INVISIBLE keeps the layout's space, so the screen stays blank instead of
                // collapsing, and the filter is told there is no ride by passing null.
                setContentState(ContentState.EMPTY);
                activityViewModel.filterInputs(null);
                return;
            }

            new RideCallback(this, 0).invoke(ride);
            activityViewModel.filterInputs(ride);
            setContentState(ContentState.MAIN_CONTENT);
        });

        // Observed with the view's lifecycle owner, so this observer ends with the view. True
        // shows the wait dialog and false dismisses it, and endRide also posts false.
        rideViewModel.processingState.observe(getViewLifecycleOwner(), new EventObserver<>((ValueCallback<Boolean>) processing -> {
            if (processing) {
                showProgressDialog(R.string.please_wait);
            } else {
                dismissProgressDialog();
            }
        }));

        // (Mended: the ended ride's event goes to RideCallback 2, its continue to the rides tab; the
        // location reaches endRide through RideCallback 4.)
        rideViewModel.rideFinishedState.observe(this, new EventObserver<>(new RideCallback(this, 2)));

        // A confirm request is taken once: a view made again (back on this tab) must not run it anew.
        rideViewModel.confirmRequested.observe(this, confirm -> {
            if (!confirm) return;
            rideViewModel.confirmRequested.setValue(Boolean.FALSE);
            new RideCallback(this, 1).invoke(confirm);
        });

        // Besides feeding the pickers, each price event opens the fare dialog with that price, and
        // the dialog's callback is endRide.
        rideViewModel.totalPrice.observe(this, new EventObserver<>((ValueCallback<Double>) totalPrice -> {
            new RideCallback(this, 3).invoke(totalPrice); // the price pickers show the fare
            Dialogs.showTrackFareDialog(getActivity(), R.string.ride_fare_title, R.string.ride_fare, totalPrice, this::endRide);
        }));

        // (getActivity(), not this: the filter option RideCallback sets here is the one the rides
        // dashboard reads from the activity's FilterViewModel.)
        activityViewModel = new ViewModelProvider(getActivity()).get(FilterViewModel.class);
        binding.setRide(rideViewModel);

        // Setup the number picker
        NumberPicker hourPicker = binding.minutePicker;
        // The range is 0 to 1000 in steps of one, shown as plain numbers because no displayed
        // values are set on this picker.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(1000);

        // Builds ten labels for the other picker, 0, 10, 20 up to 90, so picker value 3 shows
        // "30".
        String[] minutes = new String[10];
        int minutesValue = 0;
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.valueOf(minutesValue);

            minutesValue += 10;
        }

        NumberPicker minutePicker = binding.hourPicker;
        minutePicker.setMinValue(0);
        // The max of 9 gives ten positions, one per label. NumberPicker needs at least max - min +
        // 1 displayed values.
        minutePicker.setMaxValue(9);
        minutePicker.setDisplayedValues(minutes);

        viewsToToggle.addAll(Arrays.asList(binding.confirmButton, binding.endRideButton));

        return binding.getRoot();
    }

    /** What the screen shows: nothing while no ride is in progress, else the ride. */
    public enum ContentState { EMPTY, MAIN_CONTENT }

    public void setContentState(ContentState state) {
        // INVISIBLE rather than GONE hides the whole screen but keeps its size in the parent
        // layout.
        binding.getRoot().setVisibility(state == ContentState.MAIN_CONTENT ? View.VISIBLE : View.INVISIBLE);
    }

    public final void endRide(LatLng location) {
        // Ignored unless armed and still attached. Clearing endPending first turns any second call
        // into a no-op, including one from the fare dialog reopened by the price event this method
        // posts.
        if (endPending && isAdded()) {
            dismissProgressDialog();
            endPending = false;

            RideDetailViewModel detailViewModel = rideViewModel;
            // Also posts false, so observers of processingState see processing end.
            detailViewModel.processingState.setValue(new Event<>(Boolean.FALSE));
            // A null location keeps whatever end location the ride already has.
            if (location != null) {
                detailViewModel.ride.setEndLocation(location);
            }
            // The estimated price becomes the final price of a ride ended in the app
            Double estimatedPrice = detailViewModel.ride.getEstimatedPrice();
            detailViewModel.ride.setTotalPrice(estimatedPrice);
            detailViewModel.ride.setEndedInApp(true);
            // The new price event reaches the totalPrice observer in onCreateView. The two
            // notifications then refresh data-bound views for two property ids of the view model.
            detailViewModel.totalPrice.setValue(new Event<>(estimatedPrice));
            detailViewModel.notifyPropertyChanged(7);
            detailViewModel.notifyPropertyChanged(6);
        }
    }

    @Override
    public void onDestroy() {
        RideDetailViewModel detailViewModel = rideViewModel;
        // rideViewModel is assigned only in onCreateView, so it is null if the fragment is
        // destroyed before a view was ever created.
        if (detailViewModel != null) {
            detailViewModel.timerCallback.stop();
        }

        super.onDestroy();
    }
}
