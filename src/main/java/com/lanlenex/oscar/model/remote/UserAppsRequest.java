package com.lanlenex.oscar.model.remote;

import java.util.List;

/** Sets the apps shown to a user. */
public class UserAppsRequest {
    private List<String> apps;

    public UserAppsRequest() {
    }

    public UserAppsRequest(List<String> apps) {
        this.apps = apps;
    }

    public List<String> getApps() { return apps; }
    public void setApps(List<String> apps) { this.apps = apps; }
}
