package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.UserApp;
import java.util.List;

/** The apps of a user. */
public class UserAppsResponse {
    private List<UserApp> apps;

    public List<UserApp> getApps() { return apps; }
    public void setApps(List<UserApp> apps) { this.apps = apps; }
}
