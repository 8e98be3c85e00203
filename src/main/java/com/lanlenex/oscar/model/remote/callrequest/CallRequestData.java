/*
 * Holds one call request record: an id, the user as a plain id string, and creation and finish
 * times. Gson fills it from JSON, and it passes between Android components as a Parcelable. The
 * Parcel constructor reads the four fields in the order writeToParcel writes them. The two dates
 * use different encodings, so each date's write and read must change together.
 */
package com.lanlenex.oscar.model.remote.callrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CallRequestData implements Parcelable {
    /**
     * Gson fills this from the JSON key "_id"; the Java name is used only in code.
     */
    @SerializedName(value = "_id")
    private String callRequestID;
    private String user;
    private Date createdAt;
    private Date finishedAt;

    public String getCallRequestID() {
        return callRequestID;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public String getUser() {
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

    public void setUser(String user) {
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
     * createdAt must be non-null here, because getTime() is called on it; finishedAt may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callRequestID);
        dest.writeString(this.user);
        // createdAt is sent as epoch milliseconds and rebuilt with new Date(long). For example, 1000
        // is written and read back as Date(1000). finishedAt is written as a Serializable so that null survives.
        dest.writeLong(this.createdAt.getTime());
        dest.writeSerializable(this.finishedAt);
    }

    public CallRequestData(Parcel in) {
        this.callRequestID = in.readString();
        this.user = in.readString();
        // This always yields a Date, never null; a written value of 0 reads back as Date(0).
        this.createdAt = new Date(in.readLong());
        // The cast relies on the stored object being a Date or null, which holds because only
        // finishedAt is ever written in this slot.
        this.finishedAt = (Date) in.readSerializable();
    }

    /**
     * Android's parceling rebuilds instances through this creator; newArray only allocates, so
     * every slot starts null.
     */
    public static final Creator<CallRequestData> CREATOR = new Creator<CallRequestData>() {
        @Override
        public CallRequestData createFromParcel(Parcel source) {
            return new CallRequestData(source);
        }

        @Override
        public CallRequestData[] newArray(int size) {
            return new CallRequestData[size];
        }
    };
}
