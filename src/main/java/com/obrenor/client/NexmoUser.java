/*
 * An immutable user value with four string fields: id, name, display name and image URL. It can be
 * built from the four strings directly, by copying a core User, or from a Parcel. The Parcel
 * constructor reads the strings in the same order that writeToParcel writes them. It also
 * implements Serializable alongside Parcelable.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class NexmoUser implements Serializable, Parcelable {
    private static final String TAG = NexmoUser.class.getName();

    private final String id;
    private final String name;
    private final String displayName;
    private final String imageUrl;


    public NexmoUser(String id, String name, String displayName, String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
    }

    /**
     * Copies the four fields from the core User through the main constructor, then logs the source
     * user.
     */
    public NexmoUser(User user) {
        this(user.getId(), user.getName(), user.getDisplayName(), user.getImageUrl());
        Log.d(TAG, "NexmoUser:NexmoUser() copy ctr with: " + user.toString());
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance can compare equal to a
        // NexmoUser.
        if (!(o instanceof NexmoUser)) return false;

        NexmoUser user = (NexmoUser) o;

        // Calls equals on id and name, so those two must be non-null here, while displayName and
        // imageUrl may be null. hashCode tolerates null in all four fields.
        if (!id.equals(user.id)) return false;
        if (!name.equals(user.name)) return false;
        if (!Objects.equals(displayName, user.displayName)) return false;
        return Objects.equals(imageUrl, user.imageUrl);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    public NexmoUser(Parcel in) {
        // Java evaluates the arguments left to right, so the strings fill id, name, displayName
        // and imageUrl in the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString(), in.readString());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay id, name, displayName, imageUrl to match the Parcel
        // constructor.
        dest.writeString(this.getId());
        dest.writeString(this.getName());
        dest.writeString(this.getDisplayName());
        dest.writeString(this.getImageUrl());
    }


    public static final Parcelable.Creator<NexmoUser> CREATOR = new Parcelable.Creator<NexmoUser>() {
        public NexmoUser createFromParcel(Parcel source) {
            return new NexmoUser(source);
        }

        public NexmoUser[] newArray(int size) {
            return new NexmoUser[size];
        }
    };

}
