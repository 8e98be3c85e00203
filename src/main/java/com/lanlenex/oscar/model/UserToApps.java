/*
 * Links one user ID to that user's app list, which is kept as a JSON string rather than as a list.
 * Each list edit parses the string through getUserAppsList, changes the list, and writes it back
 * with setUserAppsList. Changes made to a returned list therefore reach the object only when it is
 * set again.
 */
package com.lanlenex.oscar.model;

import java.util.ArrayList;
import java.util.List;

import ra.UserAppsJson;

/**
 * This class represents user to apps relation, userApps String object
 * should be serialized/deserialized in JSON format
 */
public class UserToApps {

    private String userID;
    private String userApps;

    public UserToApps() {
    }

    public UserToApps(String userID, List<UserApp> ids) {
        this.userID = userID;
        this.userApps = UserAppsJson.gson.toJson(ids);
    }

    public void addApp(UserApp app) {
        List<UserApp> userApps = getUserAppsList();
        userApps.add(app);
        setUserAppsList(userApps);
    }

    private static boolean isSameAppId(UserApp app, UserApp jsonApp) {
        // Entries match by id alone; a stored entry with a null id throws a NullPointerException
        // here.
        return jsonApp.getId().equals(app.getId());
    }

    private static boolean isSameAppIdForUpdate(UserApp app, UserApp jsonApp) {
        return jsonApp.getId().equals(app.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserToApps that = (UserToApps) o;

        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        // Compares the raw JSON text, so the same apps in the same order but serialized
        // differently are not equal.
        return userApps != null ? userApps.equals(that.userApps) : that.userApps == null;
    }

    public String getUserApps() {
        return userApps;
    }

    public List<UserApp> getUserAppsList() {
        try {
            // Any parse failure yields a new empty list, so a following addApp saves a list that
            // holds only the new app and drops the unreadable text.
            return UserAppsJson.fromJson(userApps);
        } catch (Exception ignore) {
            return new ArrayList<>();
        }
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public int hashCode() {
        int result = userID != null ? userID.hashCode() : 0;
        result = 31 * result + (userApps != null ? userApps.hashCode() : 0);
        return result;
    }

    public void removeApp(UserApp app) {
        List<UserApp> userApps = getUserAppsList();
        // Removes only the first entry whose id matches. With no match, the list is written back
        // unchanged.
        for(int x = 0; x < userApps.size(); x++) {
            if (isSameAppId(app, userApps.get(x))) {
                userApps.remove(x);
                break;
            }
        }
        setUserAppsList(userApps);
    }

    public void setUserApps(String userApps) {
        this.userApps = userApps;
    }

    public void setUserAppsList(List<UserApp> userApps) {
        this.userApps = UserAppsJson.gson.toJson(userApps);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UserToApps{" +
                "userID='" + userID + '\'' +
                ", userApps='" + userApps + '\'' +
                '}';
    }

    public void updateApp(UserApp app) {
        List<UserApp> userApps = getUserAppsList();
        for(int x = 0; x < userApps.size(); x++) {
            if (isSameAppIdForUpdate(app, userApps.get(x))) {
                // Removing and re-inserting at the same index keeps the entry's position. If no id
                // matches, the app is not added.
                userApps.remove(x);
                userApps.add(x, app);
                break;
            }
        }
        setUserAppsList(userApps);
    }
}
