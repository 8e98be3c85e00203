/*
 * Models one entry in a user's app list, typed as either an app or a folder, and moves it between
 * Android components as a Parcelable and to and from JSON through Gson annotations. The card holds
 * display data, and appData holds the type and the child list. The type checks, getApps and clone
 * all read through appData, so it must be set before they are called, and createEmpty does this.
 * equals, hashCode, writeToParcel and the Parcel constructor all cover the same six fields, and
 * clone replaces appData and card with their own clone() results.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UserApp implements Cloneable, Parcelable {

    private String userID;

    /**
     * Bound to the JSON key _id. UserToApps matches stored entries by this value, and a stored
     * entry with a null id makes those lookups throw.
     */
    @SerializedName("_id")
    private String id;
    private AppCard card;

    @SerializedName("appData")
    private AppData appData;

    // New-data marker and counter shown on the app
    private boolean hasNewDataIndicator;
    private int countIndicator;

    /**
     * Limits annotated String parameters to the two type constants for Android lint. With SOURCE
     * retention it leaves nothing at run time and checks no values passed at run time.
     */
    @StringDef(value = {TYPE_APP, TYPE_FOLDER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    private static final String TYPE_APP = "app";
    private static final String TYPE_FOLDER = "folder";

    /**
     * Generates empty UserApp object with an AppCard carrying the given title.
     */
    public static UserApp createEmpty(String title) {
        UserApp app = new UserApp();
        AppCard card = new AppCard();
        card.setTitle(title);
        app.setCard(card);
        // Setting a fresh AppData is what lets getAppType, isFolder, getApps and clone run on the
        // new object without hitting a null appData.
        app.setAppData(new AppData());
        return app;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserApp userApp = (UserApp) o;

        if (hasNewDataIndicator != userApp.hasNewDataIndicator) return false;
        if (countIndicator != userApp.countIndicator) return false;
        // Each reference field is compared null-safely: two nulls match, and a null against a
        // non-null does not.
        if (userID != null ? !userID.equals(userApp.userID) : userApp.userID != null) return false;
        if (id != null ? !id.equals(userApp.id) : userApp.id != null) return false;
        if (card != null ? !card.equals(userApp.card) : userApp.card != null) return false;
        return appData != null ? appData.equals(userApp.appData) : userApp.appData == null;
    }

    public AppData getAppData() {
        return appData;
    }

    public String getAppType() {
        return appData.getType();
    }

    public List<UserApp> getApps() {
        return appData.getApps();
    }

    public AppCard getCard() {
        return card;
    }

    public int getCountIndicator() {
        return countIndicator;
    }

    public String getId() {
        return id;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals checks with a multiplier of 31; a null field
        // contributes 0, and the flag contributes 1 or 0.
        int result = userID != null ? userID.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (appData != null ? appData.hashCode() : 0);
        result = 31 * result + (hasNewDataIndicator ? 1 : 0);
        result = 31 * result + countIndicator;
        return result;
    }

    public boolean isAppType(@Type String type) {
        // The argument is the receiver of equals, so a null type throws, while a null stored type
        // just gives false; both cases need a non-null appData.
        return type.equals(getAppType());
    }

    public boolean isFolder() {
        // The constant is the receiver, so a null stored type yields false rather than throwing.
        return TYPE_FOLDER.equals(appData.getType());
    }

    public boolean isHasNewDataIndicator() {
        return hasNewDataIndicator;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public void setCard(AppCard card) {
        this.card = card;
    }

    public void setCountIndicator(int countIndicator) {
        this.countIndicator = countIndicator;
    }

    public void setHasNewDataIndicator(boolean hasNewDataIndicator) {
        this.hasNewDataIndicator = hasNewDataIndicator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UserApp{" +
                "userID='" + userID + '\'' +
                ", id='" + id + '\'' +
                ", card=" + card +
                ", appData=" + appData +
                ", hasNewDataIndicator=" + hasNewDataIndicator +
                ", countIndicator=" + countIndicator +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are positional, so this write order must match the read order in the
        // Parcel constructor exactly. The flag is written as a single byte, 1 or 0.
        dest.writeString(this.userID);
        dest.writeString(this.id);
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.appData, flags);
        dest.writeByte(this.hasNewDataIndicator ? (byte) 1 : (byte) 0);
        dest.writeInt(this.countIndicator);
    }

    public UserApp() {}

    public UserApp(Parcel in) {
        this.userID = in.readString();
        this.id = in.readString();
        // Each read takes the next value in the order writeToParcel wrote them. The class loaders
        // of the concrete types let the nested Parcelables be rebuilt.
        this.card = in.readParcelable(AppCard.class.getClassLoader());
        this.appData = in.readParcelable(AppData.class.getClassLoader());
        this.hasNewDataIndicator = in.readByte() != 0;
        this.countIndicator = in.readInt();
    }

    public static final Parcelable.Creator<UserApp> CREATOR = new Creator<UserApp>() {
        @Override
        public UserApp createFromParcel(Parcel source) {
            return new UserApp(source);
        }

        @Override
        public UserApp[] newArray(int size) {
            return new UserApp[size];
        }
    };

    @Override
    public UserApp clone() {
        try {
            // Starts from a shallow copy, which shares the strings and copies the two indicators
            // by value.
            UserApp clone = (UserApp) super.clone();
            // Deep-copy the mutable parts so the clone does not share them with the original
            clone.setAppData(clone.appData.clone());
            // appData is cloned above without a null check, so a null appData throws a
            // NullPointerException that is not caught here; only card may be null.
            if (clone.card != null) {
                clone.setCard(clone.card.clone());
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // UserApp implements Cloneable, so super.clone does not throw this exception, and the
            // null return below is reached only through this catch.
            e.printStackTrace();
        }
        return null;
    }
}
