/*
 * Immutable record of who started an event: member ID, user ID, raw timestamp string and a system
 * flag, built either directly or from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order (flag, member ID, user ID, timestamp), or the fields are read back into the
 * wrong slots.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class NexmoInitiator implements Serializable, Parcelable
{
    private final static String TAG = NexmoInitiator.class.getName();
    private final boolean isSystem;
    private final String memberId;
    private final String userId;
    private final String timestamp;

    /**
     * Parses the stored timestamp string through DateUtils on every call; only the unparsed string
     * is kept, so nothing is cached.
     */
    public Date getCreationDate()
    {
        return DateUtils.getDateFromString(this.timestamp);
    }

    public String getMemberId()
    {
        return memberId;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isSystem()
    {
        return isSystem;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flag is written as a single byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isSystem ? (byte) 1 : (byte) 0);
        dest.writeString(this.memberId);
        dest.writeString(this.userId);
        dest.writeString(this.timestamp);
    }

    public NexmoInitiator(Parcel in)
    {
        this.isSystem = in.readByte() != 0;
        this.memberId = in.readString();
        this.userId = in.readString();
        this.timestamp = in.readString();
    }

    public static final Parcelable.Creator<NexmoInitiator> CREATOR = new Parcelable.Creator<NexmoInitiator>() {
        @Override
        public NexmoInitiator createFromParcel(Parcel source)
        {
            return new NexmoInitiator(source);
        }

        @Override
        public NexmoInitiator[] newArray(int size)
        {
            return new NexmoInitiator[size];
        }
    };

    /**
     * Parameter order here is member ID, user ID, timestamp, flag, which differs from the parcel
     * order, where the flag comes first.
     */
    public NexmoInitiator(String memberId, String user_id, String timestamp, boolean isSystem){
        this.memberId = memberId;
        this.userId = user_id;
        this.timestamp = timestamp;
        this.isSystem = isSystem;
    }
}
