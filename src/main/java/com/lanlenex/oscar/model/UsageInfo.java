/*
 * Holds one device-and-app usage report as a mutable bean that Gson reads and writes, with value
 * equality over every field. Annotated fields are bound to the JSON key named in their annotation,
 * and the rest use their own field names, so the Java names and the wire names differ in several
 * places. Callers fill a report through the setters or through Gson, then compare, hash or log it
 * as a whole through equals, hashCode and toString, which all cover the same nineteen fields.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UsageInfo {

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * The JSON key is lastAppUpdate, without the trailing d. The empty-string default means a
     * report built with new, or read from JSON that omits the key, returns an empty string rather
     * than null.
     */
    @SerializedName("lastAppUpdate")
    private String lastAppUpdated = "";

    @SerializedName("freeRam")
    private long freeRam;

    /**
     * Bound to the JSON key ram, so renaming the field leaves the wire format unchanged, while
     * editing the annotation changes it.
     */
    @SerializedName("ram")
    private long totalRam;
    /**
     * Bound to freeMemory; this pair is stored separately from the RAM pair, and equals checks
     * each of the four longs on its own.
     */
    @SerializedName("freeMemory")
    private long freeMem;

    /**
     * Bound to the key memory.
     */
    @SerializedName("memory")
    private long totalMem;

    /**
     * Starts at -1 and keeps that value when neither the setter nor the JSON supplies one. It has
     * no annotation, so its JSON key is battery.
     */
    private double battery = -1;

    /**
     * Bound to batteryCharging, while its getter is isCharging.
     */
    @SerializedName("batteryCharging")
    private boolean charging;

    /**
     * This field and the unannotated ones after it use their own names as JSON keys, so renaming
     * any of them changes what Gson reads and writes.
     */
    private double uptime;
    private int connection;
    private int os;

    @SerializedName("osVersion")
    private String osVersion;
    private String appName;
    private String device;
    private String resolution;
    private String language;
    private String languageCode;
    private String timeZone;

    /**
     * Bound to the key deviceUUID.
     */
    @SerializedName("deviceUUID")
    private String uuid;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UsageInfo usageInfo = (UsageInfo) o;
        // Primitives compare with ==, doubles with Double.compare and objects with Objects.equals,
        // so a null string matches only null. Double.compare treats two NaN values as equal and
        // 0.0 against -0.0 as different, which keeps equals in step with the Double hash codes
        // used in hashCode.
        return freeRam == usageInfo.freeRam &&
                totalRam == usageInfo.totalRam &&
                freeMem == usageInfo.freeMem &&
                totalMem == usageInfo.totalMem &&
                Double.compare(usageInfo.battery, battery) == 0 &&
                Double.compare(usageInfo.uptime, uptime) == 0 &&
                connection == usageInfo.connection &&
                os == usageInfo.os &&
                charging == usageInfo.charging &&
                Objects.equals(appVersion, usageInfo.appVersion) &&
                Objects.equals(lastAppUpdated, usageInfo.lastAppUpdated) &&
                Objects.equals(osVersion, usageInfo.osVersion) &&
                Objects.equals(appName, usageInfo.appName) &&
                Objects.equals(device, usageInfo.device) &&
                Objects.equals(resolution, usageInfo.resolution) &&
                Objects.equals(language, usageInfo.language) &&
                Objects.equals(languageCode, usageInfo.languageCode) &&
                Objects.equals(timeZone, usageInfo.timeZone) &&
                Objects.equals(uuid, usageInfo.uuid);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public double getBattery() {
        return battery;
    }

    public int getConnection() {
        return connection;
    }

    public String getDevice() {
        return device;
    }

    public long getFreeMem() {
        return freeMem;
    }

    public long getFreeRam() {
        return freeRam;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastAppUpdated() {
        return lastAppUpdated;
    }

    public int getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getTotalMem() {
        return totalMem;
    }

    public long getTotalRam() {
        return totalRam;
    }

    public double getUptime() {
        return uptime;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal reports always hash
        // alike. Adding a field to one method and not the other breaks HashMap and HashSet
        // lookups.
        return Objects.hash(freeRam, totalRam, freeMem, totalMem, battery, uptime, connection,
                appVersion, lastAppUpdated, os, osVersion, appName, device, resolution, language,
                languageCode, timeZone, uuid, charging);
    }

    public boolean isCharging() {
        return charging;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBattery(double battery) {
        this.battery = battery;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setConnection(int connection) {
        this.connection = connection;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setFreeMem(long freeMem) {
        this.freeMem = freeMem;
    }

    public void setFreeRam(long freeRam) {
        this.freeRam = freeRam;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLastAppUpdated(String lastAppUpdated) {
        this.lastAppUpdated = lastAppUpdated;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTotalMem(long totalMem) {
        this.totalMem = totalMem;
    }

    public void setTotalRam(long totalRam) {
        this.totalRam = totalRam;
    }

    public void setUptime(double uptime) {
        this.uptime = uptime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Labels each field by its Java name, not its JSON key, so this text does not match the
        // serialized form.
        return "UsageInfo{" +
                "freeRam=" + freeRam +
                ", totalRam=" + totalRam +
                ", freeMem=" + freeMem +
                ", totalMem=" + totalMem +
                ", battery=" + battery +
                ", uptime=" + uptime +
                ", connection=" + connection +
                ", appVersion='" + appVersion + '\'' +
                ", lastAppUpdated='" + lastAppUpdated + '\'' +
                ", os=" + os +
                ", osVersion='" + osVersion + '\'' +
                ", appName='" + appName + '\'' +
                ", device='" + device + '\'' +
                ", resolution='" + resolution + '\'' +
                ", language='" + language + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", uuid='" + uuid + '\'' +
                ", charging=" + charging +
                '}';
    }
}
