/*
 * App entry settings read through Gson and passed between components as a Parcelable, built around
 * a url whose query string carries parameters such as package, url_scheme and type. Getters such
 * as getExternalPackage read those parameters through getUri, which parses url again on each call.
 * addUrlParam and setUrlParamIfEmpty rewrite the url string in place. isAvailable combines the
 * notAvailable platform list and the disabledDevices list with the current layout from AppContext.
 * The flags, lists and password go with the url through equals, hashCode, toString and the Parcel
 * pair.
 */
package com.lanlenex.oscar.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.AppContext;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppData implements Cloneable, Parcelable {
    public static final String URL_PARAM_METHOD_GET = "GET";
    public static final String URL_PARAM_METHOD_POST = "POST";
    public static final String URL_PARAM_METHOD_PUT = "PUT";
    public static final String URL_PARAM_METHOD_PATCH = "PATCH";
    public static final String URL_PARAM_METHOD_DELETE = "DELETE";

    public static final String URL_PARAM_BOOKMARKS = "bookmarks";
    public static final String URL_PARAM_WHITELIST = "whitelist";
    public static final String URL_PARAM_URL = "url";
    public static final String URL_PARAM_BODY = "body";
    public static final String URL_PARAM_METHOD = "method";
    public static final String URL_PARAM_HEADERS = "headers";
    public static final String URL_PARAM_APP_NAME = "app_name";
    public static final String URL_PARAM_SENIOR_ID = "senior_id";

    public static final String URL_PARAM_URL_NULL_VALUE = "null";

    private static final String URL_PARAM_PACKAGE = "package";
    private static final String URL_PARAM_URL_SCHEME = "url_scheme";

    private static final String URL_PARAM_TYPE = "type";

    public static final String PLATFORM_IOS = "ios";
    public static final String PLATFORM_ANDROID = "android";
    public static final String PLATFORM_WEB = "web";

    public static final String DEVICE_PHONE = "phone";
    public static final String DEVICE_TABLET = "tablet";
    public static final String DEVICE_TV = "tv";

    private String url;
    /**
     * Gson maps the JSON key "default" onto this field.
     */
    @SerializedName("default")
    private boolean isDefault;
    private boolean reorderingDisabled;
    private boolean disabledOffline;
    private boolean disabledRemotely;
    private boolean dashboardHidden;
    @AvailablePlatforms
    private List<String> notAvailable;
    @AvailableDevices
    private List<String> disabledDevices;
    private List<UserApp> apps;
    private String password;

    public AppData() {
    }

    private Uri removeQueryParam(String key, Uri uri) {
        String patternString = key + "=[^&]*&|[?&]" + key + "=[^&]*$";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            url = matcher.replaceFirst("");
            uri = getUri();
        }

        return uri;
    }

    public void addUrlParam(String key, String value) {
        Uri uri = getUri();
        uri = removeQueryParam(key, uri);
        uri = uri.buildUpon().appendQueryParameter(key, value).build();
        url = uri.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AppData appData = (AppData) obj;
        return isDefault == appData.isDefault &&
                reorderingDisabled == appData.reorderingDisabled &&
                disabledOffline == appData.disabledOffline &&
                disabledRemotely == appData.disabledRemotely &&
                dashboardHidden == appData.dashboardHidden &&
                Objects.equals(url, appData.url) &&
                Objects.equals(notAvailable, appData.notAvailable) &&
                Objects.equals(disabledDevices, appData.disabledDevices) &&
                Objects.equals(apps, appData.apps) &&
                Objects.equals(password, appData.password);
    }

    public List<UserApp> getApps() {
        return apps;
    }

    public List<String> getDisabledDevices() {
        return disabledDevices;
    }

    public String getExternalPackage() {
        return getURLParam(URL_PARAM_PACKAGE);
    }

    public List<String> getNotAvailable() {
        return notAvailable;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return getURLParam(URL_PARAM_TYPE);
    }
    /**
     * Returns null when url is null or the key is absent, and an empty string for "key=";
     * getQueryParameter returns the decoded value.
     */
    public String getURLParam(String key) {
        if (getUri() != null) {
            return getUri().getQueryParameter(key);
        }

        return null;
    }

    public String getURLScheme() {
        return getURLParam(URL_PARAM_URL_SCHEME);
    }

    /**
     * Parses url again on every call, so edits to url show up right away.
     */
    public Uri getUri() {
        if (url != null) {
            return Uri.parse(url);
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike getURLParam, this calls getQueryParameter on getUri() directly, so url must be
     * non-null.
     */
    public String getUrlParam(String key) {
        return getUri().getQueryParameter(key);
    }

    public boolean hasPassword() {
        return password != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, isDefault, reorderingDisabled, disabledOffline, disabledRemotely, dashboardHidden, notAvailable, disabledDevices, apps, password);
    }

    public boolean isAvailable() {
        return isAvailableOnAndroid() && isAvailableOnDevice();
    }

    /**
     * True when the list is null, empty or lacks "android"; other platform entries are ignored.
     */
    public boolean isAvailableOnAndroid() {
        return notAvailable == null || notAvailable.isEmpty() || !notAvailable.contains(PLATFORM_ANDROID);
    }

    /**
     * The device is classed only as tablet or phone from the layout check, so a "tv" entry never
     * disables the entry; for example ["phone"] on a tablet layout returns true. A null or empty
     * list returns before AppContext is consulted.
     */
    public boolean isAvailableOnDevice() {
        if (disabledDevices == null || disabledDevices.isEmpty()) return true;

        boolean isTablet = AppContext.instance.isTabletLayout();
        String deviceType;

        if (isTablet) deviceType = DEVICE_TABLET;
        else deviceType = DEVICE_PHONE;

        boolean availableOnCurrentDevice = true;

        if (disabledDevices != null && disabledDevices.contains(deviceType)) {
            availableOnCurrentDevice = false;
        }

        return availableOnCurrentDevice;
    }

    public boolean isDashboardHidden() {
        return dashboardHidden;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDisabledOffline() {
        return disabledOffline;
    }

    public boolean isDisabledRemotely() {
        return disabledRemotely;
    }

    public boolean isReorderingDisabled() {
        return reorderingDisabled;
    }

    public void setApps(List<UserApp> apps) {
        this.apps = apps;
    }

    public void setDashboardHidden(boolean dashboardHidden) {
        this.dashboardHidden = dashboardHidden;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDisabledDevices(List<String> disabledDevices) {
        this.disabledDevices = disabledDevices;
    }

    public void setDisabledOffline(boolean disabledOffline) {
        this.disabledOffline = disabledOffline;
    }

    public void setDisabledRemotely(boolean disabledRemotely) {
        this.disabledRemotely = disabledRemotely;
    }

    public void setNotAvailable(List<String> notAvailable) {
        this.notAvailable = notAvailable;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReorderingDisabled(boolean reorderingDisabled) {
        this.reorderingDisabled = reorderingDisabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlParamIfEmpty(String key, String value) {
        String queryParam = getUri().getQueryParameter(key);

        if (queryParam != null && queryParam.isEmpty()) {
            String patternString = key + "=";
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(url);

            if (matcher.find()) {
                url = matcher.replaceFirst(key + "=" + value);
            }
        }
    }

    @Override
    public String toString() {
        return "AppData{" +
                "url='" + url + '\'' +
                ", isDefault=" + isDefault +
                ", reorderingDisabled=" + reorderingDisabled +
                ", disabledOffline=" + disabledOffline +
                ", disabledRemotely=" + disabledRemotely +
                ", dashboardHidden=" + dashboardHidden +
                ", notAvailable=" + notAvailable +
                ", disabledDevices=" + disabledDevices +
                ", apps=" + apps +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, and each boolean is
        // written as one byte, 1 for true.
        dest.writeString(url);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (reorderingDisabled ? 1 : 0));
        dest.writeByte((byte) (disabledOffline ? 1 : 0));
        dest.writeByte((byte) (disabledRemotely ? 1 : 0));
        dest.writeByte((byte) (dashboardHidden ? 1 : 0));
        dest.writeStringList(notAvailable);
        dest.writeStringList(disabledDevices);
        dest.writeTypedList(apps);
        dest.writeString(password);
    }

    /**
     * Any non-zero byte reads as true; apps are rebuilt with UserApp.CREATOR.
     */
    public AppData(Parcel in) {
        url = in.readString();
        isDefault = in.readByte() != 0;
        reorderingDisabled = in.readByte() != 0;
        disabledOffline = in.readByte() != 0;
        disabledRemotely = in.readByte() != 0;
        dashboardHidden = in.readByte() != 0;
        notAvailable = in.createStringArrayList();
        disabledDevices = in.createStringArrayList();
        apps = in.createTypedArrayList(UserApp.CREATOR);
        password = in.readString();
    }

    public static final Creator<AppData> CREATOR = new Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel in) {
            return new AppData(in);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };

    @Override
    public AppData clone() {
        try {
            return (AppData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public @interface AvailablePlatforms {

    }

    public @interface AvailableDevices {

    }
}
