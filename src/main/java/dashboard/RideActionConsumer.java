/*
 * Carries one ride from the taxi dashboard into an action when a value arrives. Action 0 takes the
 * value as a String reason and sends a cancel request through the view model's ApiRepository. Any
 * other action takes the value as a LatLng and hands the ride and that position to the fragment's
 * startRide.
 */
package dashboard;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.CancelRideRequest;

import app.socket.ApiRepository;
import app.viewmodel.RideCallback;
import app.viewmodel.RidesViewModel;

import app.support.ValueCallback;

/**
 * Action 0 cancels the ride with the given reason, any other action starts
 * the ride at the given position.
 */
public final class RideActionConsumer implements ValueCallback {
    
    public final int action;
    
    public final TaxiDashboardFragment fragment;
    
    public final Ride ride;
    
    public RideActionConsumer(TaxiDashboardFragment fragment, Ride ride, int action) {
        this.action = action;
        this.fragment = fragment;
        this.ride = ride;
    }
    
    @Override
    public final void invoke(Object value) {
        switch (this.action) {
            
            case 0 -> {
                RidesViewModel viewModel = fragment.dashboardViewModel;
                ApiRepository repository = viewModel.apiRepository;
                String id = ride.getId();
                CancelRideRequest request = new CancelRideRequest(
                    (String) value
                );
                // The request carries the session token and the ride id, and subscribe receives
                // two RideCallback instances bound to the view model, with actions 2 and 3, as its
                // handlers.
                repository.applySchedulers(
                    repository.apiService.cancelRide(
                        repository.session.getToken(), id, request
                    )
                ).subscribe(
                    new RideCallback(viewModel, 2), new RideCallback(viewModel, 3)
                );
            }
            
            default -> {
                fragment.startRide(
                    ride, (LatLng) value
                );
            }
        }
    }
}
