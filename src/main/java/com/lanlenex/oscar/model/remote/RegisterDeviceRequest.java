/*
 * Builds the payload that registers this device, carrying a token supplied by the caller. The
 * class holds string fields with getters and setters, and the static factory fills them from
 * system settings, build info, package info and the stored preferences. create is the only method
 * that reads the platform; the setters only store values. On its first call create also generates
 * an RSA key pair and saves it in the user preferences, so later calls report the same public key.
 */
package com.lanlenex.oscar.model.remote;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.lanlenex.oscar.util.DateUtils;

import app.core.AppContext;

import app.launcher.AppPreferences;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import app.support.DeviceModel;

import app.callbacks2.PreferenceWriter;

public class RegisterDeviceRequest {
    /**
     * Set to "android" here; create never overwrites it, so only setOs changes it.
     */
    private String os = "android";
    private String name;
    private String model;
    private String token;
    private String project;
    private String osVersion;
    private String appVersion;
    private String lastAppUpdate;
    private String deviceUUID;
    private String publicKey;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getLastAppUpdate() {
        return lastAppUpdate;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProject() {
        return project;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setLastAppUpdate(String lastAppUpdate) {
        this.lastAppUpdate = lastAppUpdate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Device{" +
                "name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", token='" + token + '\'' +
                ", project='" + project + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", lastAppUpdate='" + lastAppUpdate + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
                ", publicKey='" + publicKey + '\'' +
                '}';
    }

    /**
     * Needs AppContext.context set, because every platform lookup goes through it. prefs supplies
     * the project and holds the key pair; token is copied as given, null included.
     */
    public static RegisterDeviceRequest create(String token, AppPreferences prefs) {
        RegisterDeviceRequest result = new RegisterDeviceRequest();

        String deviceName;
        // Settings.Global.getString returns null when the device name setting is absent, so name
        // may be null.
        deviceName = android.provider.Settings.Global.getString(AppContext.context.getContentResolver(), android.provider.Settings.Global.DEVICE_NAME);
        result.setName(deviceName);

        result.setModel(DeviceModel.getDeviceModel());

        result.setToken(token);
        String project = prefs.getProject();
        result.setProject(project);

        String osVersion = Build.VERSION.RELEASE;
        result.setOsVersion(osVersion);
        // The app version is a fixed literal, not read from the installed package's version info.
        result.setAppVersion("7.4.3");


        // Stays 0 when the package lookup below fails, so lastAppUpdate then carries the epoch
        // instant instead of the request failing.
        long lastUpdateTime = 0;
        try {
            // Looks up a fixed package name, not necessarily this app's own; flag 0 asks for no
            // extra sections.
            PackageInfo packageInfo = AppContext.context.getPackageManager().getPackageInfo("com.lanlenex.silvertech", 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Date date = new Date(lastUpdateTime);
        result.setLastAppUpdate(DateUtils.formatIso8601Utc(date));


        // ANDROID_ID serves as the device identifier; it is a hex string, not a formatted UUID.
        String deviceId = android.provider.Settings.Secure.getString(AppContext.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        result.setDeviceUUID(deviceId);

        SharedPreferences sharedPreferences = prefs.userPrefs;
        // A stored public key means the pair already exists, so generation is skipped and the
        // stored PEM is reused as is.
        String publicKeyValue = sharedPreferences.getString("device_public_key", null);
        if (publicKeyValue == null) {
            KeyPair pair = null;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                // With 2048-bit RSA the X.509-encoded public key is 294 bytes, which Base64 turns
                // into 392 characters.
                generator.initialize(2048);
                pair = generator.generateKeyPair();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so 392
            // characters become six lines (five full, one of 12), and the footer starts on its own
            // line.
            String pem = "-----BEGIN PUBLIC KEY-----\n" + new String(Base64.encode(pair.getPublic().getEncoded(), Base64.DEFAULT)) + "-----END PUBLIC KEY-----";
            publicKeyValue = pem;

            String sprivateKey = new String(Base64.encode(pair.getPrivate().getEncoded(), Base64.DEFAULT));

            // Both halves are saved under fixed keys: the public key as the full PEM, the private
            // key as bare Base64 of its PKCS#8 encoding.
            PreferenceWriter.putString2(prefs.userPrefs, "device_public_key", pem);
            PreferenceWriter.putString2(prefs.userPrefs, "device_private_key", sprivateKey);
        }
        // Either the new PEM or the stored one, so repeated calls report the same key.
        result.setPublicKey(publicKeyValue);

        return result;
    }
}
