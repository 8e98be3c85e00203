/*
 * Applies a station chosen in a dialog list to the new-ride form: bindStationText shows the
 * station at the clicked index in a text field and returns it, and the ride stores it as its
 * destination or origin.
 */
package app.ride.ui;

import android.content.DialogInterface;

import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.model.TaxiStation;

public final class StationPickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final NewRideFragment fragment;

    public StationPickListener(NewRideFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                NewRideFragment fragment = this.fragment;
                // which is the clicked item's index; kind 0 fills the destination, any other kind
                // the origin.
                TaxiStation station = fragment.bindStationText(fragment.toText, which);
                fragment.rideFormModel.newRide.setToStation(station);
                break;
            }
            default: {
                NewRideFragment fragment = this.fragment;
                TaxiStation station = fragment.bindStationText(fragment.fromText, which);
                fragment.rideFormModel.newRide.setFromStation(station);
                break;
            }
        }
    }
}
