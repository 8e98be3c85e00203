/*
 * Serves the new-ride fragment in two roles. onResult receives the station list, puts the
 * fragment's selected station first, loads the adapter and shows the ride's current origin and
 * destination. invoke receives whether stations are present and sets the place button's state.
 */
package app.ride.ui;

import app.executor.ExecutorHolder;
import app.support.ValueCallback;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;

import java.util.List;
import java.util.Objects;

public final class StationsCallback implements ValueCallback, ExecutorHolder.ResultCallback {
    public final NewRideFragment fragment;

    public StationsCallback(NewRideFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object value) {
        final NewRideFragment fragment = this.fragment;
        List stations = (List) value;
        if (fragment.selectedStation != null) {
            // The list is changed in place, so it must be mutable; the selected station becomes
            // index 0 and every other station shifts up by one.
            stations.add(0, fragment.selectedStation);
        }
        fragment.stationAdapter.addAll(stations);
        Ride newRide = fragment.rideFormModel.newRide;
        if (newRide != null) {
            int fromPos = -1;
            int i = 0;
            // The first equal station wins; if none matches, the text field is left as it was.
            for (int size = stations.size(); i < size; ++i) {
                if (((TaxiStation) stations.get(i)).equals(newRide.getFromStation())) {
                    fromPos = i;
                    break;
                }
            }

            if (fromPos > -1) {
                fragment.bindStationText(fragment.fromText, fromPos);
            }

            int toPos = -1;
            i = 0;
            for (int size = stations.size(); i < size; ++i) {
                if (((TaxiStation) stations.get(i)).equals(newRide.getToStation())) {
                    toPos = i;
                    break;
                }
            }

            if (toPos > -1) {
                fragment.bindStationText(fragment.toText, toPos);
            }
        }
    }

    @Override
    public void invoke(Object value) {
        final NewRideFragment fragment = this.fragment;
        Boolean stationsPresent = (Boolean) value;
        Objects.requireNonNull(fragment);
        if (stationsPresent != null) {
            if (stationsPresent) {
                // True disables the place button and false enables it; null changes nothing.
                fragment.disableView(fragment.placeButton);
            } else {
                fragment.enableView(fragment.placeButton);
            }
        }
    }
}
