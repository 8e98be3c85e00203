/*
 * Holds a member's joined, left and invited timestamps as raw strings from the JSON keys "joined",
 * "left" and "invited". It sits nested inside Member and travels as a Serializable or a Parcel. No
 * parsing happens here, so callers get the strings exactly as received. Both constructors log the
 * values at debug level.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class MemberTimeStamp implements Serializable, Parcelable {

    private static final String TAG = MemberTimeStamp.class.getName();

    @SerializedName("joined")
    private final String joinedTimestamp;

    @SerializedName("left")
    private final String leftTimestamp;

    @SerializedName("invited")
    private final String invitedTimestamp;

    public MemberTimeStamp(String joinedTimestamp, String leftTimestamp, String invitedTimestamp) {
        this.joinedTimestamp = joinedTimestamp;
        this.leftTimestamp = leftTimestamp;
        this.invitedTimestamp = invitedTimestamp;
        Log.d(TAG, toString());
    }

    /**
     * Uses instanceof, unlike the exact-class check in Member, so a subclass instance can equal a
     * MemberTimeStamp. The three fields are compared null-safely, and the first mismatch returns
     * false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (!(o instanceof MemberTimeStamp)) return false;

        final MemberTimeStamp that = (MemberTimeStamp) o;

        if (!Objects.equals(this.invitedTimestamp, that.invitedTimestamp)) return false;
        if (!Objects.equals(this.joinedTimestamp, that.joinedTimestamp)) return false;
        if (!Objects.equals(this.leftTimestamp, that.leftTimestamp)) return false;

        return true;
    }

    public String getInvitedTimestamp() {
        return invitedTimestamp;
    }

    public String getJoinedTimestamp() {
        return joinedTimestamp;
    }

    public String getLeftTimestamp() {
        return leftTimestamp;
    }


    @Override
    public int hashCode() {
        // Combines invited, then left, then joined, with a null field counting as 0. The order
        // differs from the one in equals, but equal objects still hash alike because the same
        // three fields feed both.
        int result = (invitedTimestamp != null ? invitedTimestamp.hashCode() : 0);
        result = 31 * result + (leftTimestamp != null ? leftTimestamp.hashCode() : 0);
        result = 31 * result + (joinedTimestamp != null ? joinedTimestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MemberTimeStamp{" +
                ", joinedTimestamp='" + joinedTimestamp + '\'' +
                ", leftTimestamp='" + leftTimestamp + '\'' +
                ", invitedTimestamp='" + invitedTimestamp + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order joined, left, invited must match the Parcel constructor below; swapping two
        // writes would quietly exchange those timestamps on the receiving side.
        dest.writeString(joinedTimestamp);
        dest.writeString(leftTimestamp);
        dest.writeString(invitedTimestamp);
    }

    private MemberTimeStamp(Parcel in) {
        joinedTimestamp = in.readString();
        leftTimestamp = in.readString();
        invitedTimestamp = in.readString();
        Log.d(TAG, "parcel ctr: " +  toString());
    }

    public static final Creator<MemberTimeStamp> CREATOR = new Creator<MemberTimeStamp>() {
        @Override
        public MemberTimeStamp createFromParcel(Parcel source) {
            return new MemberTimeStamp(source);
        }

        @Override
        public MemberTimeStamp[] newArray(int size) {
            return new MemberTimeStamp[size];
        }
    };
}
