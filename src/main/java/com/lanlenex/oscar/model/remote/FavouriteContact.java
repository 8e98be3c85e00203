package com.lanlenex.oscar.model.remote;

/**
 * A favourite of the user as the server lists it: an app user (userID set) or a phone contact
 * (name and phone).
 */
public class FavouriteContact {
    private String userID;
    private String name;
    private String phone;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
