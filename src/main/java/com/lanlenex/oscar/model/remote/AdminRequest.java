/*
 * Pairs an admin request identifier with the UsersData it concerns. Both fields start null and are
 * filled only through the setters.
 */
package com.lanlenex.oscar.model.remote;

public class AdminRequest {
    private String adminRequestId;
    private UsersData userData;

    public String getAdminRequestId() {
        return adminRequestId;
    }

    public UsersData getUserData() {
        return userData;
    }

    public void setAdminRequestId(String adminRequestId) {
        this.adminRequestId = adminRequestId;
    }

    public void setUserData(UsersData userData) {
        this.userData = userData;
    }
}
