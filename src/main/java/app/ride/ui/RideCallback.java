/*
 * Handles values delivered back to the current-ride fragment, kind choosing both the handler and
 * the type value is cast to. Kind 0 installs a refreshed ride in the view model and starts its
 * ticker; kind 1, when its flag is true, shows a progress dialog and requests the location, which
 * a kind 4 callback passes to endRide; kind 2 switches to the rides tab when told to continue;
 * kind 3 sets the price pickers from a price.
 */
package app.ride.ui;

import android.os.Handler;

import app.callbacks2.DispatchRunnable;
import app.support.ValueCallback;
import app.viewmodel.RideDetailViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ride.CurrentRideFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;
import app.telemetry.StringUtils;

import java.util.Objects;

public final class RideCallback implements ValueCallback {
    public final int kind;
    public final CurrentRideFragment fragment;

    public RideCallback(CurrentRideFragment target, int kind) {
        this.kind = kind;
        this.fragment = target;
    }

    @Override
    public final void invoke(Object value) {
        switch (this.kind) {
            case 0: {
                final CurrentRideFragment fragment = this.fragment;
                final Ride ride = (Ride) value;
                int n = CurrentRideFragment.DEFAULT_ID;
                Objects.requireNonNull(fragment);
                // A null ride is ignored, leaving the view model's current ride in place.
                if (ride != null) {
                    RideDetailViewModel viewModel = fragment.rideViewModel;
                    Ride current = viewModel.ride;
                    // keep the locally ended state when the refreshed ride arrives
                    if (current != null && current.isEndedInApp()) {
                        ride.setEndedInApp(true);
                        ride.setEndLocation(viewModel.ride.getEndLocation());
                        ride.setTotalPrice(viewModel.ride.getTotalPrice());
                        viewModel.totalPrice.postValueAsync(viewModel.ride.getTotalPrice());
                    }
                    // The old ride is replaced only after its local end state has been copied into
                    // the new one; in the other order, current would already be the new ride and
                    // the end location and price would be lost.
                    viewModel.ride = ride;
                    viewModel.viewState.rideLoaded.set(Boolean.TRUE);
                    viewModel.notifyPropertyChanged(0);
                    viewModel.notifyPropertyChanged(7);
                    if (viewModel.ride != null) {
                        // The ticker starts only when it has no task yet (never started) or is stopped,
                        // so repeated refreshes do not start it again while it runs.
                        if (viewModel.timerCallback.task == null || viewModel.timerCallback.cancelled) {
                            viewModel.timerCallback.start();
                        }
                    }
                    viewModel.refresh();
                    break;
                }
                break;
            }
            case 1: {
                final CurrentRideFragment fragment = this.fragment;
                final Boolean settingsOpened = (Boolean) value;
                int n = CurrentRideFragment.DEFAULT_ID;
                Objects.requireNonNull(fragment);
                // Unboxing means value must not be null here; false leaves everything unchanged.
                if (settingsOpened) {
                    final boolean b = true;
                    // The progress dialog's cancel listener, kind 0 of DialogCancelListener,
                    // clears endPending again.
                    fragment.endPending = b;
                    fragment.showProgressDialogInternal(R.string.loading_current_location, b, new DialogCancelListener(fragment));
                    // The location arrives in a kind 4 RideCallback, which passes it to endRide.
                    fragment.rideRepository.requestLocation(R.string.enable_gps_to_end_ride, (MainActivity) fragment.getActivity(), new RideCallback(fragment, 4));
                    // DispatchRunnable runs on this thread's looper 8000 ms (8 seconds) later,
                    // posted whether or not a location has come by then.
                    new Handler().postDelayed(new DispatchRunnable(fragment), 8000L);
                    break;
                }
                break;
            }
            case 2: {
                final CurrentRideFragment fragment = this.fragment;
                final Boolean shouldContinue = (Boolean) value;
                int n = CurrentRideFragment.DEFAULT_ID;
                Objects.requireNonNull(fragment);
                if (shouldContinue) {
                    fragment.activityViewModel.setOption(2);
                    fragment.rideViewModel.rideFinishedState.postValueAsync(Boolean.valueOf(false));
                    // bottomNav may be null, in which case the tab switch is skipped but the
                    // option and the finished state are still set.
                    BottomNavigationMenu menu = fragment.getActivityAs(MainActivity.class).bottomNav;
                    if (menu != null) {
                        menu.setSelectedItemId("rides");
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                final CurrentRideFragment fragment = this.fragment;
                final double parts = (Double) value;
                // Both listeners are detached while the pickers are set from the price, then
                // re-attached as kinds 2 and 3. As onCreateView sets them up, minutePicker holds the
                // whole part and hourPicker the tens of the fraction.
                fragment.binding.hourPicker.setOnValueChangedListener(null);
                fragment.binding.minutePicker.setOnValueChangedListener(null);
                // Index 0 of the zero-decimal split fills the whole-number picker; index 1 of the
                // two-decimal split is divided by 10, so 45 becomes 4 and the units digit is
                // dropped.
                int n = Integer.valueOf(StringUtils.splitNumber(parts, 0)[0]);
                fragment.binding.minutePicker.setValue(n);
                int min = Integer.valueOf(StringUtils.splitNumber(parts, 2)[1]);
                fragment.binding.hourPicker.setValue(min / 10);
                // Kinds 2 and 3 write the whole part and the fraction, matching the pickers set
                // just above.
                fragment.binding.minutePicker.setOnValueChangedListener(new PickerValueListener(fragment, 2));
                fragment.binding.hourPicker.setOnValueChangedListener(new PickerValueListener(fragment, 3));
                break;
            }
            default: {
                final CurrentRideFragment fragment = this.fragment;
                final LatLng currentLocation = (LatLng) value;
                // Reached as kind 4 from the requestLocation call in kind 1; the fragment ends the
                // ride at this location.
                fragment.endRide(currentLocation);
                break;
            }
        }
    }
}
