/*
 * Describes a tab bar: its background color, an ordered list of Tab objects, a height factor, a
 * horizontal span, display flags and which tab opens first. It travels between Android components
 * through Parcel, reading fields in the order writeToParcel writes them and ending with the tabs,
 * rebuilt through Tab.CREATOR. getDefaultTab returns the stored default or, when none is set, the
 * code of the first tab.
 */
package com.lanlenex.oscar.model.projectconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.model.projectconfig.Tab.TabCode;

import java.util.List;

public class TabBar implements Parcelable {
    private String backgroundColor;
    private List<Tab> tabs;

    private boolean externallyDisabled;
    /**
     * Returned exactly as stored by getHeightMultiplier; no bounds are applied here.
     */
    private double heightMultiplier;
    /**
     * Null means no explicit default, and getDefaultTab then falls back to the first tab in the
     * list.
     */
    private String defaultTab;

    private double startPositionPercent;
    private double endPositionPercent;

    private boolean isFloating;
    private boolean isAlwaysVisible;

    public static final Creator<TabBar> CREATOR = new Creator<TabBar>() {
        @Override
        public TabBar createFromParcel(Parcel in) {
            return new TabBar(in);
        }

        @Override
        public TabBar[] newArray(int size) {
            return new TabBar[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. The tab list comes last and is rebuilt one
     * element at a time with Tab.CREATOR, so each Tab's own field order applies inside that block.
     */
    public TabBar(Parcel in) {
        backgroundColor = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        externallyDisabled = in.readByte() != 0;
        heightMultiplier = in.readDouble();
        defaultTab = in.readString();
        startPositionPercent = in.readDouble();
        endPositionPercent = in.readDouble();
        isFloating = in.readByte() != 0;
        tabs = in.createTypedArrayList(Tab.CREATOR);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @TabCode
    public String getDefaultTab() {
        // Example: with defaultTab null and tabs [rides, account], this returns "rides"; with an
        // empty list it returns null. When defaultTab is null, tabs must not be null, or the
        // isEmpty call throws NullPointerException.
        return defaultTab != null ? defaultTab : (tabs.isEmpty() ? null : tabs.get(0).getCode());
    }

    public double getEndPositionPercent() {
        return endPositionPercent;
    }

    public double getHeightMultiplier() {
        return heightMultiplier;
    }

    public double getStartPositionPercent() {
        return startPositionPercent;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public boolean isAlwaysVisible() {
        return isAlwaysVisible;
    }

    public boolean isExternallyDisabled() {
        return externallyDisabled;
    }

    public boolean isFloating() {
        return isFloating;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        isAlwaysVisible = alwaysVisible;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDefaultTab(@TabCode String defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setEndPositionPercent(double endPositionPercent) {
        this.endPositionPercent = endPositionPercent;
    }

    public void setExternallyDisabled(boolean externallyDisabled) {
        this.externallyDisabled = externallyDisabled;
    }

    public void setFloating(boolean floating) {
        isFloating = floating;
    }

    public void setHeightMultiplier(double heightMultiplier) {
        this.heightMultiplier = heightMultiplier;
    }

    public void setStartPositionPercent(double startPositionPercent) {
        this.startPositionPercent = startPositionPercent;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public String toString() {
        return "TabBar{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", externallyDisabled=" + externallyDisabled +
                ", heightMultiplier=" + heightMultiplier +
                ", defaultTab='" + defaultTab + '\'' +
                ", startPositionPercent=" + startPositionPercent +
                ", endPositionPercent=" + endPositionPercent +
                ", isFloating=" + isFloating +
                ", isAlwaysVisible=" + isAlwaysVisible +
                ", tabs=" + tabs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeByte((byte) (externallyDisabled ? 1 : 0));
        dest.writeDouble(heightMultiplier);
        dest.writeString(defaultTab);
        dest.writeDouble(startPositionPercent);
        dest.writeDouble(endPositionPercent);
        dest.writeByte((byte) (isFloating ? 1 : 0));
        // writeTypedList writes each Tab through its own writeToParcel. A null list is written as
        // null, and createTypedArrayList in the constructor reads it back as null.
        dest.writeTypedList(tabs);
    }
}
