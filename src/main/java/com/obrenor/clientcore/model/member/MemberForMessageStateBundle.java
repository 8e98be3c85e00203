/*
 * Pairs a member id with a timestamp string and carries the pair between components as a
 * Serializable or a Parcel; getCreationDate turns the stored string into a Date when asked.
 * Building the pair from values or from a Parcel both log it at debug level.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals or hashCode is declared, so two instances compare by identity even when both of their
 * fields match.
 */
public class MemberForMessageStateBundle implements Serializable, Parcelable {

    private static final String TAG = MemberForMessageStateBundle.class.getName();

    private final String memberId;
    private final String timestamp;

    public MemberForMessageStateBundle(String memberId, String timestamp) {
        Log.d(TAG, "MemberForMessageStateBundle:MemberForMessageStateBundle() invoked with memberId: "
                + memberId + " timestamp: " + timestamp);
        this.memberId = memberId;
        this.timestamp = timestamp;
    }

    /**
     * Parses the stored string through DateUtils on each call; nothing is cached between calls.
     */
    public Date getCreationDate() {
        return DateUtils.getDateFromString(timestamp);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MemberForMessageStateBundle{" +
                "memberId='" + memberId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the member id first and then the timestamp, the same order the Parcel constructor
        // reads them.
        dest.writeString(memberId);
        dest.writeString(timestamp);
    }

    private MemberForMessageStateBundle(Parcel in) {
        memberId = in.readString();
        timestamp = in.readString();
        Log.d(TAG, "parcel ctr: " +  toString());
    }

    public static final Creator<MemberForMessageStateBundle> CREATOR = new Creator<MemberForMessageStateBundle>() {
        @Override
        public MemberForMessageStateBundle createFromParcel(Parcel source) {
            return new MemberForMessageStateBundle(source);
        }

        @Override
        public MemberForMessageStateBundle[] newArray(int size) {
            return new MemberForMessageStateBundle[size];
        }
    };
}
