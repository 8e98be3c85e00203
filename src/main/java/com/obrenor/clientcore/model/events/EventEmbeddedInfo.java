/*
 * Wraps the user who sent an event, read from the JSON key "from_user", and carries it through
 * Java serialization and Android parcels, where the user is the single field written and read.
 * Equality needs the exact same class and a null-safe match on the user, and the hash is the
 * user's hash or 0 when absent.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Embedded information of an event.
 */
public class EventEmbeddedInfo implements Serializable, Parcelable {
    private static final String TAG = MemberEvent.class.getName();

    @SerializedName(value = "from_user")
    private final com.obrenor.clientcore.model.user.User user;

    public EventEmbeddedInfo(User user) {
        Log.d(TAG, "EventEmbeddedInfo ctr with user = " + user);
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // EventEmbeddedInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EventEmbeddedInfo that = (EventEmbeddedInfo) o;
        return Objects.equals(user, that.user);
    }

    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EventEmbeddedInfo{" + "user=" + user + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
    }

    public EventEmbeddedInfo(Parcel in) {
        // Mirrors writeToParcel: the user parcelable is the only value, read with User's class
        // loader so its CREATOR can be found.
        this.user = in.readParcelable(User.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    public static final Parcelable.Creator<EventEmbeddedInfo> CREATOR = new Parcelable.Creator<EventEmbeddedInfo>() {
        public EventEmbeddedInfo createFromParcel(Parcel source) {
            return new EventEmbeddedInfo(source);
        }

        public EventEmbeddedInfo[] newArray(int size) {
            return new EventEmbeddedInfo[size];
        }
    };
}
