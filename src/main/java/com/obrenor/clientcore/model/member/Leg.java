/*
 * Holds one leg's id and raw status string, which Gson fills from the keys "leg_id" and "status",
 * and carries them between components as a Serializable or an Android Parcel. The status stays a
 * plain string inside the object and is turned into a status value only when it is read.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.client.NexmoCallMemberStatus;

import java.io.Serializable;
import java.util.Objects;

public class Leg implements Serializable, Parcelable {

    @SerializedName("leg_id")
    private final String id;

    @SerializedName("status")
    private final String status;

    public Leg(String id, String status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Leg leg = (Leg) o;
        return Objects.equals(id, leg.id) &&
                Objects.equals(status, leg.status);
    }

    public String getId() {
        return id;
    }

    /**
     * Converts the stored string through the status type's fromString on every call, so the field
     * always keeps the raw value that arrived.
     */
    public NexmoCallMemberStatus getStatus() {
        return NexmoCallMemberStatus.fromString(status);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so an id of "a" (hash 97) with a null status gives 31 * 97 + 0
        // = 3007.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Leg{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, id first and
        // then status, or the two values swap on the receiving side.
        dest.writeString(id);
        dest.writeString(status);
    }

    private Leg(Parcel in) {
        id = in.readString();
        status = in.readString();
    }

    public static final Creator<Leg> CREATOR = new Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}
