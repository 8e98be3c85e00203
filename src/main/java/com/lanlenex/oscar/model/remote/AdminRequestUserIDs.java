/*
 * Holds two identifiers, adminId and seniorId, as plain strings with getters and setters.
 */
package com.lanlenex.oscar.model.remote;

public class AdminRequestUserIDs {
    private String adminId ;
    private String seniorId ;

    @Override
    public String toString() {
        // Each id is wrapped in single quotes, so a null id prints as 'null' inside quotes, as in
        // adminId='null'.
        return "AdminRequestUserIDs{" +
                "adminId='" + adminId + '\'' +
                ", seniorId='" + seniorId + '\'' +
                '}';
    }

    public String getAdminId() {
        return adminId;
    }

    public String getSeniorId() {
        return seniorId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setSeniorId(String seniorId) {
        this.seniorId = seniorId;
    }
}
