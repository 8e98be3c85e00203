package com.lanlenex.oscar.model.remote;

import java.util.Objects;

/** A postal address, as the server sends it for taxi stations and passengers. */
public class Address {
    private String city;
    private String zip;
    private String country;
    private String number;
    private String street;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Address)) return false;
        Address a = (Address) o;
        return Objects.equals(city, a.city) && Objects.equals(zip, a.zip) && Objects.equals(country, a.country)
                && Objects.equals(number, a.number) && Objects.equals(street, a.street);
    }

    @Override
    public int hashCode() { return Objects.hash(city, zip, country, number, street); }

    @Override
    public String toString() { return street + " " + number + ", " + zip + " " + city + ", " + country; }
}
