/*
 * Holds one passenger's identity, contact details, optional senior card id, remaining taxi rides
 * and address, with Gson given an explicit JSON name for the card id field. Instances are built
 * field by field through setters or copied from a stored contact with createFromContactItem. The
 * two getPassengerData methods produce the display label: the instance method joins the first and
 * last name and passes the result, with the card id, to the static formatter. Equality and hashing
 * cover all eight fields, so two passengers match only when every value, address included, is
 * equal.
 */
package com.lanlenex.oscar.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.Address;

import java.util.Objects;

public class Passenger {

    /**
     * Marked non-null, yet a newly constructed Passenger has it null until setId is called;
     * createFromContactItem sets it first.
     */
    @NonNull
    private String id;
    @SerializedName("seniorCardId")
    private String seniorCardId;
    @Nullable
    private String first;
    @Nullable
    private String last;
    @Nullable
    private String avatarUrl;
    @Nullable
    private String email;
    @Nullable
    private Integer remainingTaxiRides;
    @Nullable
    private Address address;

    @NonNull
    public static Passenger createFromContactItem(@NonNull ContactItem contactItem) {
        // The senior card id is not taken from the contact, so passengers built here keep it null
        // and their label has no card suffix.
        Passenger passenger = new Passenger();

        passenger.setId(contactItem.getId());
        passenger.setFirst(contactItem.getFirstName());
        passenger.setLast(contactItem.getLastName());
        passenger.setAvatarUrl(contactItem.getImage());
        passenger.setEmail(contactItem.getEmail());
        passenger.setAddress(contactItem.getAddress());
        passenger.setRemainingTaxiRides(contactItem.getRemainingTaxiRides());

        return passenger;
    }

    /**
     * Appends the card id in parentheses only when it is non-null: name "X Y" with card "42" gives
     * "X Y (42)", while a null card id returns the name unchanged. nameString must not be null,
     * because the StringBuilder constructor rejects it.
     */
    public static String getPassengerData(String nameString, String seniorCardId) {
        StringBuilder name = new StringBuilder(nameString);

        if (seniorCardId != null) {
            name.append(" (").append(seniorCardId).append(")");
        }

        return name.toString();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Passenger passenger = (Passenger) o;
        // Compares every field with Objects.equals, so two null values count as equal; hashCode
        // hashes the same eight fields, and the two methods must be changed together when a field
        // is added.
        return Objects.equals(id, passenger.id)
                && Objects.equals(seniorCardId, passenger.seniorCardId)
                && Objects.equals(first, passenger.first)
                && Objects.equals(last, passenger.last)
                && Objects.equals(avatarUrl, passenger.avatarUrl)
                && Objects.equals(email, passenger.email)
                && Objects.equals(remainingTaxiRides, passenger.remainingTaxiRides)
                && Objects.equals(address, passenger.address);
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getFirst() {
        return first;
    }

    public String getFullName() {
        // Joins the two name parts with a single space, so first "X" and last "Y" give "X Y".
        return this.first + " " + this.last;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getLast() {
        return last;
    }

    /**
     * Builds the label from the full name and this passenger's card id through the static
     * formatter.
     */
    public String getPassengerData(@NonNull Context context) {
        String nameString = getFullName();

        return getPassengerData(nameString, getSeniorCardId());
    }

    @Nullable
    public Integer getRemainingTaxiRides() {
        return remainingTaxiRides;
    }

    public String getSeniorCardId() {
        return seniorCardId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, seniorCardId, first, last, avatarUrl, email, remainingTaxiRides, address);
    }

    public void setAddress(@Nullable Address address) {
        this.address = address;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setFirst(@Nullable String first) {
        this.first = first;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLast(@Nullable String last) {
        this.last = last;
    }

    public void setRemainingTaxiRides(@Nullable Integer remainingTaxiRides) {
        this.remainingTaxiRides = remainingTaxiRides;
    }

    public void setSeniorCardId(String seniorCardId) {
        this.seniorCardId = seniorCardId;
    }

    @NonNull
    @Override
    public String toString() {
        return "Passenger{" +
                "id='" + id + '\'' +
                ", seniorCardId='" + seniorCardId + '\'' +
                ", first='" + first + '\'' +
                ", last='" + last + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", email='" + email + '\'' +
                ", remainingTaxiRides=" + remainingTaxiRides +
                ", address=" + address +
                '}';
    }
}
