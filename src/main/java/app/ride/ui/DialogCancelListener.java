/*
 * Resets a flag or stops a receiver when a dialog is cancelled, with one class serving three
 * owners. Each constructor overload fixes kind, and onCancel uses kind to cast target back to the
 * type it was given, so kind and target always match.
 */
package app.ride.ui;

import android.content.DialogInterface;

import app.wifi.connect.WifiConnector;
import com.lanlenex.oscar.apps.ride.CurrentRideFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(CurrentRideFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public DialogCancelListener(TaxiDashboardFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public DialogCancelListener(WifiConnector target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                CurrentRideFragment fragment = (CurrentRideFragment) this.target;
                // Kind 0 comes from RideCallback, which sets endPending before showing the
                // location progress dialog; cancelling that dialog clears it again.
                fragment.endPending = false;
                break;
            }
            case 1: {
                TaxiDashboardFragment fragment = (TaxiDashboardFragment) this.target;
                fragment.isStartingRide = false;
                break;
            }
            default: {
                WifiConnector connector = (WifiConnector) this.target;
                // Kind 2, the only remaining value, stops listening for scan results.
                connector.unregisterScanReceiver();
                break;
            }
        }
    }
}
