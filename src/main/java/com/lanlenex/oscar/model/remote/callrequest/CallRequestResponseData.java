/*
 * Holds the same kind of call request record as CallRequestData, but with the user expanded to a
 * FullUser object. It is read from JSON by Gson, with "_id" mapping to the id, and passed between
 * Android components as a Parcelable. Unlike CallRequestData, both dates are written as
 * Serializable, so either one may be null when the object is parceled.
 */
package com.lanlenex.oscar.model.remote.callrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Date;

public class CallRequestResponseData implements Parcelable {
    private Date createdAt;
    private Date finishedAt;
    @SerializedName(value = "_id")
    private String callRequestID;
    /**
     * Because it is written with writeParcelable, FullUser must itself be Parcelable; a null user
     * survives the round trip as null.
     */
    private FullUser user;

    public String getCallRequestID() {
        return callRequestID;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public FullUser getUser() {
        return user;
    }

    public void setCallRequestID(String callRequestID) {
        this.callRequestID = callRequestID;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setUser(FullUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "CallRequestDataOld{" +
                "_id='" + callRequestID + '\'' +
                ", user='" + user + '\'' +
                ", createdAt=" + createdAt +
                ", finishedAt=" + finishedAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id, user, createdAt and finishedAt are parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callRequestID);
        dest.writeParcelable(this.user, flags);
        // Writing both dates with writeSerializable keeps null values intact, at the cost of Java
        // serialization inside the parcel.
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.finishedAt);
    }

    /**
     * The read order must mirror writeToParcel: id first, then user, createdAt and finishedAt.
     */
    public CallRequestResponseData(Parcel in) {
        this.callRequestID = in.readString();
        // FullUser's class loader is passed so that readParcelable can instantiate the nested
        // user.
        this.user = in.readParcelable(FullUser.class.getClassLoader());
        this.createdAt = (Date) in.readSerializable();
        this.finishedAt = (Date) in.readSerializable();
    }

    /**
     * Android's parceling rebuilds instances through this creator; newArray only allocates, so
     * every slot starts null.
     */
    public static final Creator<CallRequestResponseData> CREATOR = new Creator<CallRequestResponseData>() {
        @Override
        public CallRequestResponseData createFromParcel(Parcel source) {
            return new CallRequestResponseData(source);
        }

        @Override
        public CallRequestResponseData[] newArray(int size) {
            return new CallRequestResponseData[size];
        }
    };
}
