package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EChannelType;

import java.io.Serializable;
import java.util.Objects;

/** One end of a member's channel: its type and the user, number, uri or extension that names it. */
public class Direction implements Serializable, Parcelable {
    @SerializedName("type") private final String type;
    @SerializedName("user") private final String user;
    @SerializedName("number") private final String number;
    @SerializedName("uri") private final String uri;
    @SerializedName("extension") private final String extension;

    public Direction(String type, String user, String number, String uri, String extension) {
        this.type = type;
        this.user = user;
        this.number = number;
        this.uri = uri;
        this.extension = extension;
    }

    private Direction(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public EChannelType getType() {
        return EChannelType.getState(type);
    }

    public String getUser() {
        return user;
    }

    public String getNumber() {
        return number;
    }

    public String getUri() {
        return uri;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Direction)) return false;
        Direction d = (Direction) o;
        return Objects.equals(type, d.type) && Objects.equals(user, d.user) && Objects.equals(number, d.number)
                && Objects.equals(uri, d.uri) && Objects.equals(extension, d.extension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, user, number, uri, extension);
    }

    @Override
    public String toString() {
        return "Direction{type='" + type + "', user='" + user + "', number='" + number + "', uri='" + uri + "', extension='" + extension + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(user);
        dest.writeString(number);
        dest.writeString(uri);
        dest.writeString(extension);
    }

    public static final Creator<Direction> CREATOR = new Creator<Direction>() {
        public Direction createFromParcel(Parcel in) {
            return new Direction(in);
        }

        public Direction[] newArray(int size) {
            return new Direction[size];
        }
    };
}
