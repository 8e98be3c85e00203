// Stands in for the Google Places SDK's autocomplete fragment (not served on Central, and its place search is
// Google's server): a search field whose text the platform's Geocoder resolves to a place.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    /** CommonStatusCodes.ERROR and the Places status for no result. */
    private static final int ERROR = 13, NOT_FOUND = 9011;
    private List<Place.Field> fields = Collections.emptyList();
    private PlaceSelectionListener listener;
    private EditText input;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) { fields = placeFields; return this; }

    public void setOnPlaceSelectedListener(PlaceSelectionListener placeSelectionListener) { listener = placeSelectionListener; }

    public AutocompleteSupportFragment setText(CharSequence text) { if (input != null) input.setText(text); return this; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        return input;
    }

    /** Resolves the text with the platform's Geocoder and hands the first place found to the listener. */
    void search(String query) {
        if (listener == null || query.trim().isEmpty()) return;
        List<Address> found;
        try {
            found = new Geocoder(requireContext()).getFromLocationName(query, 1);
        } catch (IOException e) {
            listener.onError(new Status(ERROR, e.getMessage()));
            return;
        }
        if (found == null || found.isEmpty()) {
            listener.onError(new Status(NOT_FOUND, "no place for " + query));
            return;
        }
        Address a = found.get(0);
        String name = a.getLocality() != null ? a.getLocality() : a.getFeatureName() != null ? a.getFeatureName() : query;
        List<AddressComponent> components = new ArrayList<>();
        if (a.getLocality() != null) components.add(new AddressComponent(a.getLocality(), a.getLocality(), Arrays.asList("locality", "political")));
        if (a.getAdminArea() != null) components.add(new AddressComponent(a.getAdminArea(), a.getAdminArea(), Arrays.asList("administrative_area_level_1", "political")));
        if (a.getCountryName() != null) components.add(new AddressComponent(a.getCountryName(), a.getCountryCode(), Arrays.asList("country", "political")));
        listener.onPlaceSelected(new Place(
                fields.contains(Place.Field.ID) ? a.getLatitude() + "," + a.getLongitude() : null,
                fields.contains(Place.Field.NAME) ? name : null,
                fields.contains(Place.Field.LAT_LNG) && a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null,
                fields.contains(Place.Field.ADDRESS) ? a.getAddressLine(0) : null,
                fields.contains(Place.Field.ADDRESS_COMPONENTS) ? new AddressComponents(components) : null));
    }
}
