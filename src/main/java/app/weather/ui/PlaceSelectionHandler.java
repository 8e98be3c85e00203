/*
 * Relays Places autocomplete results to ChooseLocationFragment: a chosen place first shows the
 * fragment's wait indicator and is then handed to onPlaceSelected, while an error is wrapped in an
 * exception that carries the status text and is recorded to Crashlytics as a non-fatal.
 */
package app.weather.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.weather.ChooseLocationFragment;

public class PlaceSelectionHandler implements PlaceSelectionListener {

    public final ChooseLocationFragment fragment;

    public PlaceSelectionHandler(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(@NonNull Status status) {
        Exception e = new Exception("An error occurred in place autocomplete " + status);
        e.getMessage();
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public void onPlaceSelected(@NonNull Place place) {
        // The wait indicator is shown before onPlaceSelected runs.
        fragment.showPleaseWait();
        fragment.onPlaceSelected(place);
    }
}
