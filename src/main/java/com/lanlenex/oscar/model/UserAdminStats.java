package com.lanlenex.oscar.model;

/**
 * This model keeps: userID, userHasAdmin indicator and userIsAdmin indicator
 */
public class UserAdminStats {

    /**
     * Public fields with no checks. userID stays null until it is assigned.
     */
    public String userID;

    public boolean isAdmin;

    public boolean hasAdmin;

    @Override
    public String toString() {
        return "UserAdminStats{" +
                "userID='" + userID + '\'' +
                ", hasAdmin=" + hasAdmin +
                ", isAdmin=" + isAdmin +
                '}';
    }
}
