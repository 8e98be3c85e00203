package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** Who made a member change: the system, or a member (and its user). */
public class Initiator implements Serializable, Parcelable {
    @SerializedName("isSystem") private final boolean isSystem;
    @SerializedName("member_id") private final String memberId;
    @SerializedName("user_id") private final String userId;

    public Initiator(boolean isSystem, String memberId, String userId) {
        this.isSystem = isSystem;
        this.memberId = memberId;
        this.userId = userId;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Initiator)) return false;
        Initiator i = (Initiator) o;
        return isSystem == i.isSystem && Objects.equals(memberId, i.memberId) && Objects.equals(userId, i.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSystem, memberId, userId);
    }

    @Override
    public String toString() {
        return "Initiator{isSystem=" + isSystem + ", memberId='" + memberId + "', userId='" + userId + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSystem ? 1 : 0);
        dest.writeString(memberId);
        dest.writeString(userId);
    }

    public static final Creator<Initiator> CREATOR = new Creator<Initiator>() {
        public Initiator createFromParcel(Parcel in) {
            return new Initiator(in.readInt() == 1, in.readString(), in.readString());
        }

        public Initiator[] newArray(int size) {
            return new Initiator[size];
        }
    };
}
