/*
 * Carries only a call id. The no-argument constructor supports direct creation, and the Parcel
 * constructor reads back the single string that writeToParcel writes.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

public class CallRemote implements Parcelable {

    private String callId;

    public CallRemote() {
    }

    /**
     * Reads the one string written by writeToParcel; a null id round-trips as null.
     */
    public CallRemote(Parcel in) {
        callId = in.readString();
    }

    public static final Creator<CallRemote> CREATOR = new Creator<CallRemote>() {
        @Override
        public CallRemote createFromParcel(Parcel in) {
            return new CallRemote(in);
        }

        @Override
        public CallRemote[] newArray(int size) {
            return new CallRemote[size];
        }
    };

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
    }
}
