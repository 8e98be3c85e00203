// Stands in for the Google Places SDK's AddressComponents (not served on Central).
package com.google.android.libraries.places.api.model;

import java.util.List;

public class AddressComponents {
    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) { this.components = components; }

    public List<AddressComponent> asList() { return components; }
}
