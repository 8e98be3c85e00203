/*
 * Describes a taxi stop or, when it has no id, a home address, and picks a display title to match.
 * Gson reads the id from either "stopId" or "_id" and writes it as "stopId". getTitle and
 * isHomeAddress share the rule that a null or empty id means a home address.
 */
package com.lanlenex.oscar.model;

import android.app.Application;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.silvertech.R;

import app.core.AppContext;

public class TaxiStation {

    @SerializedName(value = "stopId",
                    alternate = "_id")
    private String  id      = "";
    private String  name;
    private Address address = new Address();

    public TaxiStation() {
    }

    public TaxiStation(String stationId, String stationName) {
        id = stationId;
        name = stationName;
    }

    public TaxiStation(Address address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaxiStation that = (TaxiStation) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;
    }

    public Address getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A station with a non-empty id shows its name. Otherwise the senior_home_address resource is
     * used as a format string filled with the street and then the number. An empty string is
     * returned when no application is set or the address is null.
     */
    public String getTitle() {
        if (id != null && !id.isEmpty()) {
            return name;
        }
        Application app = AppContext.application;
        String homeAddress = app != null ? app.getString(R.string.senior_home_address) : null;
        if (homeAddress != null && address != null) {
            return String.format(homeAddress, address.getStreet(), address.getNumber());
        }
        return "";
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    public boolean isHomeAddress() {
        return id == null || id.isEmpty();
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TaxiStation{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", address=" + address +
                '}';
    }
}
