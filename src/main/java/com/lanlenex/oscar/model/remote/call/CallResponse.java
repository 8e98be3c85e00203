/*
 * Bundles a call with a token, an attendee id and a push flag, and lets the whole bundle pass
 * between Android components as a Parcelable. Fields are filled through the setters or the
 * constructors. The Parcel constructor must read them back in exactly the order writeToParcel
 * wrote them: call, token, attendeeId, then the flag byte.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class CallResponse implements Parcelable {
    /**
     * May be null, since both the no-argument constructor and setCall leave it unset or null.
     */
    private GroupCall call;
    private String token;
    private String attendeeId;
    private boolean isPush;

    @Nullable
    public String getAttendeeId() {
        return attendeeId;
    }

    @Nullable
    public GroupCall getCall() {
        return call;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setAttendeeId(@Nullable String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setCall(@Nullable GroupCall call) {
        this.call = call;
    }

    public void setIsPush(boolean v) {
        isPush = v;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "CallResponse{" +
                "call=" + call +
                ", token='" + token + '\'' +
                ", attendeeId='" + attendeeId + '\'' +
                ", isPush='" + isPush + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.call, flags);
        dest.writeString(this.token);
        dest.writeString(this.attendeeId);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isPush ? 1 : 0));
    }

    public CallResponse(@Nullable GroupCall call) {
        this.call = call;
    }

    public CallResponse() {
    }

    public CallResponse(Parcel in) {
        // GroupCall's class loader is passed so that readParcelable can instantiate the nested
        // object when the parcel is read.
        this.call = in.readParcelable(GroupCall.class.getClassLoader());
        this.token = in.readString();
        this.attendeeId = in.readString();
        this.isPush = in.readByte() != 0;
    }

    /**
     * Android's parceling uses this creator to rebuild single instances and typed arrays; newArray
     * only allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<CallResponse> CREATOR = new Parcelable.Creator<CallResponse>() {
        @Override
        public CallResponse createFromParcel(Parcel source) {
            return new CallResponse(source);
        }

        @Override
        public CallResponse[] newArray(int size) {
            return new CallResponse[size];
        }
    };
}
