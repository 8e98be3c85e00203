/*
 * Immutable user record that moves between layers in three ways. Gson fills it from JSON using the
 * serialized names on its fields, Android parcels carry it through writeToParcel and the Parcel
 * constructor, and Java serialization covers it through Serializable. Equality and hashing read
 * all five fields, and every constructor logs the values it ends up holding.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable, Parcelable {
    private static final String TAG = User.class.getName();

    @SerializedName("id") private final String id;
    @SerializedName("name") private final String name;
    @SerializedName("display_name") private final String displayName;
    @SerializedName("image_url") private final String imageUrl;
    @SerializedName("media") private final String media;

    /**
     * Builds a user with no media. Media stays null, and equals() treats null as matching only
     * another null media.
     */
    public User(String id, String name, String displayName, String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.media = null;

        Log.d(TAG, toString());
    }

    public User(String id, String name, String displayName, String imageUrl, String media) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.media = media;

        Log.d(TAG, toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof User)) {
            return false;
        }

        User other = (User) obj;

        // Each field is compared with Objects.equals, so two nulls match and a null never matches
        // a non-null value. The order of the checks only decides which mismatch returns false
        // first.
        if (!Objects.equals(displayName, other.displayName)) {
            return false;
        }

        if (!Objects.equals(name, other.name)) {
            return false;
        }

        if (!Objects.equals(id, other.id)) {
            return false;
        }

        if (!Objects.equals(media, other.media)) {
            return false;
        }

        if (!Objects.equals(imageUrl, other.imageUrl)) {
            return false;
        }

        return true;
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

    public String getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines values as result = 31 * result + hash, using 0 for null. It reads only fields
        // that equals() compares, so equal users always hash alike.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", media='" + media + '\'' +
                '}';
    }

    /*************************** PARCELABLE ***************************/

    public static final Parcelable.Creator<User> CREATOR
            = new Parcelable.Creator<User>() {
        // Android calls CREATOR to rebuild a User on the receiving side through the Parcel
        // constructor.
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; it carries only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor. Every field is a
        // string, so swapping two writes would silently swap those fields on the other side.
        out.writeString(id);
        out.writeString(name);
        out.writeString(displayName);
        out.writeString(imageUrl);
        out.writeString(media);
    }

    /**
     * Reads the five strings back in the order writeToParcel wrote them. Parcel.readString returns
     * null for a string written as null, so null fields survive the round trip.
     */
    public User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.imageUrl = in.readString();
        this.media = in.readString();
        Log.d(TAG, "parcel ctr: " + toString());
    }
}
