/*
 * Carries two party strings, callTo and callFrom, plus a description and a CallRemote. It can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order.
 */
package com.lanlenex.oscar.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.call.CallRemote;

public class HungUpRemote implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<HungUpRemote> CREATOR
            = new Parcelable.Creator<HungUpRemote>() {
        public HungUpRemote createFromParcel(Parcel in) {
            return new HungUpRemote(in);
        }

        public HungUpRemote[] newArray(int size) {
            return new HungUpRemote[size];
        }
    };
    private String callTo;
    private String callFrom;
    private String description;
    private CallRemote call;


    public HungUpRemote() {
    }

    public CallRemote getCall() {
        return call;
    }

    public String getCallFrom() {
        return callFrom;
    }

    public String getCallTo() {
        return callTo;
    }

    public String getDescription() {
        return description;
    }

    public void setCall(CallRemote call) {
        this.call = call;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallTo(String callTo) {
        this.callTo = callTo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes callTo, callFrom, description, then call. The Parcel constructor reads in that exact
     * order, so changing one side without the other shifts every value.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callTo);
        dest.writeString(this.callFrom);
        dest.writeString(this.description);
        dest.writeParcelable(this.call, flags);
    }

    public HungUpRemote(Parcel in) {
        this.callTo = in.readString();
        this.callFrom = in.readString();
        this.description = in.readString();
        // Uses CallRemote's class loader so the nested Parcelable's class can be found when
        // unparceling.
        this.call = in.readParcelable(CallRemote.class.getClassLoader());
    }
}
