package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EChannelType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/** The channel a member is on: its type, its two ends, the knocking (leg) id and the legs so far. */
public class Channel implements Serializable, Parcelable {
    @SerializedName("type") private final String type;
    @SerializedName("from") private final Direction from;
    @SerializedName("to") private final Direction to;
    @SerializedName("knocking_id") private final String knockingId;
    @SerializedName("legs") private final Leg[] legs;

    public Channel(String type, Direction from, Direction to, String knockingId, Leg[] legs) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.knockingId = knockingId;
        this.legs = legs;
    }

    private Channel(Parcel in) {
        type = in.readString();
        from = in.readParcelable(Direction.class.getClassLoader());
        to = in.readParcelable(Direction.class.getClassLoader());
        knockingId = in.readString();
        legs = in.createTypedArray(Leg.CREATOR);
    }

    public EChannelType getType() {
        return EChannelType.getState(type);
    }

    public Direction getFrom() {
        return from;
    }

    public Direction getTo() {
        return to;
    }

    public String getKnockingId() {
        return knockingId;
    }

    public Leg[] getLegs() {
        return legs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;
        Channel c = (Channel) o;
        return Objects.equals(type, c.type) && Objects.equals(from, c.from) && Objects.equals(to, c.to)
                && Objects.equals(knockingId, c.knockingId) && Arrays.equals(legs, c.legs);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hash(type, from, to, knockingId) + Arrays.hashCode(legs);
    }

    @Override
    public String toString() {
        return "Channel{type='" + type + "', from=" + from + ", to=" + to + ", knockingId='" + knockingId + "', legs=" + Arrays.toString(legs) + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        dest.writeString(knockingId);
        dest.writeTypedArray(legs, flags);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
