/*
 * Holds a login result made of a user id, an email and a password. The email and password getters
 * take AppPreferences and return what DeviceKeyDecryptor.decryptWithDeviceKey yields for the
 * stored value, while the setters store strings unchanged.
 */
package com.lanlenex.oscar.model.remote;

import app.launcher.AppPreferences;

import app.crypto.DeviceKeyDecryptor;

public class DeviceLoginResponse {
    private String userId;
    private String email;
    private String password;

    /**
     * Runs the decryptor again on every call and caches nothing, so the preferences must be
     * available whenever the value is read.
     */
    public String getEmail(AppPreferences appPreferences) {
        return DeviceKeyDecryptor.decryptWithDeviceKey(appPreferences, email);
    }

    public String getPassword(AppPreferences appPreferences) {
        return DeviceKeyDecryptor.decryptWithDeviceKey(appPreferences, password);
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "DeviceLoginResponse{" +
                "userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
