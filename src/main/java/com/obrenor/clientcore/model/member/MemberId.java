/*
 * Wraps a single member id that Gson reads from the "id" key, passed between components as a
 * Serializable or a Parcel. No public constructor is declared, so outside this class instances
 * come from CREATOR or from reflection such as Gson's.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class MemberId implements Serializable, Parcelable {

    private static final String TAG = MemberId.class.getName();

    @SerializedName("id")
    private final String memberId;

    public String getId() {
        return memberId;
    }

    @Override
    public String toString() {
        // Starts with the fully qualified class name held in TAG rather than a short class name.
        return TAG + "{" +
                "memberId='" + memberId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
    }

    private MemberId(Parcel in) {
        memberId = in.readString();
        Log.d(TAG, "parcel ctr: " +  toString());
    }

    public static final Creator<MemberId> CREATOR = new Creator<MemberId>() {
        @Override
        public MemberId createFromParcel(Parcel source) {
            return new MemberId(source);
        }

        @Override
        public MemberId[] newArray(int size) {
            return new MemberId[size];
        }
    };
}
