// Stands in for the Google Places SDK's Place (not served on Central): a place with only the fields asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }

    private final String id;
    private final String name;
    private final LatLng latLng;
    private final String address;
    private final AddressComponents addressComponents;

    public Place(String id, String name, LatLng latLng, String address, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.address = address;
        this.addressComponents = addressComponents;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public LatLng getLatLng() { return latLng; }

    public String getAddress() { return address; }

    public AddressComponents getAddressComponents() { return addressComponents; }

    @Override
    public String toString() { return "Place{" + name + ", " + latLng + "}"; }
}
