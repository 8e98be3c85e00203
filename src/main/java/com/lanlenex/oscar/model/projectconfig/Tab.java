/*
 * Describes one tab of a tab bar: its code, a UserApp, its content order, colors for active and
 * inactive states, its horizontal span as start and end values, and its corner radii. It travels
 * between Android components through Parcel, where the constructor must read fields in exactly the
 * order writeToParcel writes them. Static helpers tell the codes in systemButtonTabs apart from
 * the rest. Two getters change values on the way out: radii come back multiplied by 100, and a
 * missing content order is replaced by icon followed by label.
 */
package com.lanlenex.oscar.model.projectconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.lanlenex.oscar.model.UserApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Tab implements Parcelable {
    /**
     * Tab code strings; TabCode below lists each of them, so lint can check String parameters and
     * fields annotated with it.
     */
    public static final String TAB_BAR_ITEM_DASHBOARD = "dashboard";
    public static final String TAB_BAR_ITEM_SETTINGS = "settings";
    public static final String TAB_BAR_ITEM_CURRENT_RIDE = "currentRide";
    public static final String TAB_BAR_ITEM_RIDES = "rides";
    public static final String TAB_BAR_ITEM_ACCOUNT = "account";
    public static final String TAB_BAR_ITEM_NOTIFICATIONS = "notifications";
    public static final String TAB_BAR_ITEM_CALL_REQUESTS = "callRequests";
    public static final String TAB_BAR_ITEM_CONTACTS = "contacts";
    public static final String TAB_BAR_ITEM_VOLUME_UP = "volumeUp";
    public static final String TAB_BAR_ITEM_VOLUME_DOWN = "volumeDown";
    public static final String TAB_BAR_ITEM_BACK = "back";
    public static final String TAB_BAR_ITEM_OPERATOR = "operator";
    public static final String TAB_BAR_ITEM_CLIENTS = "clients";
    public static final String TAB_BAR_ITEM_CLIENT_ALERTS = "clientAlerts";
    /**
     * Entries used in contentOrder; getContentOrder falls back to icon followed by label.
     */
    public static final String CONTENT_ICON = "icon";
    public static final String CONTENT_LABEL = "label";

    /**
     * Codes that isSystemButtonTab reports as system buttons. Arrays.asList gives a fixed-size
     * list, so adding or removing codes at run time throws.
     */
    public static final List<String> systemButtonTabs = Arrays.asList(new String[] {TAB_BAR_ITEM_VOLUME_UP,
        TAB_BAR_ITEM_VOLUME_DOWN, TAB_BAR_ITEM_BACK, TAB_BAR_ITEM_OPERATOR});

    /**
     * The annotation is only a lint hint, so any string read from a Parcel or passed to setCode is
     * accepted as the code.
     */
    @TabCode
    private String code;

    private UserApp app;
    /**
     * Null or empty means the default icon-then-label order, which getContentOrder applies on
     * first read.
     */
    private List<String> contentOrder;
    private boolean textAllCaps;

    /**
     * Stored and returned unchanged; nothing here checks that start is below end or that either
     * value lies in a range.
     */
    private double startPositionPercent;
    private double endPositionPercent;

    private String contentColorActive;
    private String contentColorInactive;

    private String backgroundColorActive;
    private String backgroundColorInactive;

    /**
     * Radii as stored. The getters multiply them by 100, while equals, hashCode, toString and
     * writeToParcel use the raw values.
     */
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private float topLeftRadius;
    private float topRightRadius;

    public static List<String> getSystemButtonTabs() {
        return systemButtonTabs;
    }

    /**
     * Example: "back" gives true and "dashboard" gives false; null gives false because the list
     * holds no null.
     */
    public static boolean isSystemButtonTab(@TabCode String tabCode) {
        return systemButtonTabs.contains(tabCode);
    }

    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them. A field added to one side must be
     * added to the other at the same position, or every later field is read from the wrong bytes.
     */
    public Tab(Parcel in) {
        code = in.readString();
        // Uses the UserApp class loader so the nested Parcelable can be rebuilt; a null app
        // written by writeParcelable reads back as null.
        app = in.readParcelable(UserApp.class.getClassLoader());
        // A null list written by writeStringList comes back as null, so getContentOrder still
        // applies its default after a round trip.
        contentOrder = in.createStringArrayList();
        // The boolean travels as one byte: 1 for true, 0 for false, matching writeByte in
        // writeToParcel.
        textAllCaps = in.readByte() != 0;
        startPositionPercent = in.readDouble();
        endPositionPercent = in.readDouble();
        contentColorActive = in.readString();
        contentColorInactive = in.readString();
        backgroundColorActive = in.readString();
        backgroundColorInactive = in.readString();
        bottomLeftRadius = in.readFloat();
        bottomRightRadius = in.readFloat();
        topLeftRadius = in.readFloat();
        topRightRadius = in.readFloat();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tab tab = (Tab) o;
        // Doubles and floats go through Double.compare and Float.compare, so NaN equals NaN and
        // 0.0 differs from -0.0. This matches the boxed values that hashCode hashes.
        return textAllCaps == tab.textAllCaps &&
                Double.compare(tab.startPositionPercent, startPositionPercent) == 0 &&
                Double.compare(tab.endPositionPercent, endPositionPercent) == 0 &&
                Float.compare(tab.bottomLeftRadius, bottomLeftRadius) == 0 &&
                Float.compare(tab.bottomRightRadius, bottomRightRadius) == 0 &&
                Float.compare(tab.topLeftRadius, topLeftRadius) == 0 &&
                Float.compare(tab.topRightRadius, topRightRadius) == 0 &&
                Objects.equals(code, tab.code) &&
                Objects.equals(app, tab.app) &&
                Objects.equals(contentOrder, tab.contentOrder) &&
                Objects.equals(contentColorActive, tab.contentColorActive) &&
                Objects.equals(contentColorInactive, tab.contentColorInactive) &&
                Objects.equals(backgroundColorActive, tab.backgroundColorActive) &&
                Objects.equals(backgroundColorInactive, tab.backgroundColorInactive);
    }

    public UserApp getApp() {
        return app;
    }

    public String getBackgroundColorActive() {
        return backgroundColorActive;
    }

    public String getBackgroundColorInactive() {
        return backgroundColorInactive;
    }

    /**
     * Scales the stored value by 100, so a stored 0.25f returns 25.0f; the other three radius
     * getters do the same.
     */
    public float getBottomLeftRadius() {
        return bottomLeftRadius * 100;
    }

    public float getBottomRightRadius() {
        return bottomRightRadius * 100;
    }

    public String getCode() {
        return code;
    }

    public String getContentColorActive() {
        return contentColorActive;
    }

    public String getContentColorInactive() {
        return contentColorInactive;
    }

    public List<String> getContentOrder() {
        // Replaces a null or empty list in the field itself with a fixed-size icon-then-label
        // list. After this call, equals and hashCode see that list instead of null, so two tabs
        // that were equal can stop being equal. Adding to the returned default list throws.
        if (contentOrder == null || contentOrder.isEmpty()) {
            contentOrder = Arrays.asList(CONTENT_ICON, CONTENT_LABEL);
        }

        return contentOrder;
    }

    public double getEndPositionPercent() {
        return endPositionPercent;
    }

    public double getStartPositionPercent() {
        return startPositionPercent;
    }

    public float getTopLeftRadius() {
        return topLeftRadius * 100;
    }

    public float getTopRightRadius() {
        return topRightRadius * 100;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with primitives boxed, so equal tabs give
        // equal hashes.
        return Objects.hash(code, app, contentOrder, textAllCaps, startPositionPercent, endPositionPercent,
                contentColorActive, contentColorInactive, backgroundColorActive, backgroundColorInactive,
                bottomLeftRadius, bottomRightRadius, topLeftRadius, topRightRadius);
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public void setApp(UserApp app) {
        this.app = app;
    }

    public void setBackgroundColorActive(String backgroundColorActive) {
        this.backgroundColorActive = backgroundColorActive;
    }

    public void setBackgroundColorInactive(String backgroundColorInactive) {
        this.backgroundColorInactive = backgroundColorInactive;
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentColorActive(String contentColorActive) {
        this.contentColorActive = contentColorActive;
    }

    public void setContentColorInactive(String contentColorInactive) {
        this.contentColorInactive = contentColorInactive;
    }

    public void setContentOrder(List<String> contentOrder) {
        this.contentOrder = contentOrder;
    }

    public void setEndPositionPercent(double endPositionPercent) {
        this.endPositionPercent = endPositionPercent;
    }

    public void setStartPositionPercent(double startPositionPercent) {
        this.startPositionPercent = startPositionPercent;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    @Override
    public String toString() {
        // Prints the raw radii, not the values scaled by 100 that the getters return.
        return "Tab{" +
                "code='" + code + '\'' +
                ", app=" + app +
                ", contentOrder=" + contentOrder +
                ", textAllCaps=" + textAllCaps +
                ", startPositionPercent=" + startPositionPercent +
                ", endPositionPercent=" + endPositionPercent +
                ", contentColorActive='" + contentColorActive + '\'' +
                ", contentColorInactive='" + contentColorInactive + '\'' +
                ", backgroundColorActive='" + backgroundColorActive + '\'' +
                ", backgroundColorInactive='" + backgroundColorInactive + '\'' +
                ", bottomLeftRadius=" + bottomLeftRadius +
                ", bottomRightRadius=" + bottomRightRadius +
                ", topLeftRadius=" + topLeftRadius +
                ", topRightRadius=" + topRightRadius +
                '}';
    }

    /**
     * SOURCE retention keeps this for lint checks only; it does not reach the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TAB_BAR_ITEM_DASHBOARD, TAB_BAR_ITEM_SETTINGS, TAB_BAR_ITEM_CURRENT_RIDE,
            TAB_BAR_ITEM_RIDES, TAB_BAR_ITEM_ACCOUNT, TAB_BAR_ITEM_NOTIFICATIONS, TAB_BAR_ITEM_CALL_REQUESTS,
            TAB_BAR_ITEM_CONTACTS, TAB_BAR_ITEM_VOLUME_UP, TAB_BAR_ITEM_VOLUME_DOWN, TAB_BAR_ITEM_BACK,
            TAB_BAR_ITEM_OPERATOR, TAB_BAR_ITEM_CLIENTS, TAB_BAR_ITEM_CLIENT_ALERTS})
    public @interface TabCode {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field; contentOrder is written
        // as stored, not as getContentOrder would default it.
        dest.writeString(code);
        dest.writeParcelable(app, flags);
        dest.writeStringList(contentOrder);
        dest.writeByte((byte) (textAllCaps ? 1 : 0));
        dest.writeDouble(startPositionPercent);
        dest.writeDouble(endPositionPercent);
        dest.writeString(contentColorActive);
        dest.writeString(contentColorInactive);
        dest.writeString(backgroundColorActive);
        dest.writeString(backgroundColorInactive);
        dest.writeFloat(bottomLeftRadius);
        dest.writeFloat(bottomRightRadius);
        dest.writeFloat(topLeftRadius);
        dest.writeFloat(topRightRadius);
    }
}
