/*
 * Pairs a list of UserApp entries with the userId they belong to, and exposes both through getters
 * and setters.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.UserApp;

import java.util.List;

public class AppsUpdateResponse {

    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so callers share one list.
     */
    private List<UserApp> apps ;
    private String userId ;

    public List<UserApp> getApps() {
        return apps;
    }

    public String getUserId() {
        return userId;
    }

    public void setApps(List<UserApp> apps) {
        this.apps = apps;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AppsUpdateResponse{" +
                "apps=" + apps +
                ", userId='" + userId + '\'' +
                '}';
    }
}
