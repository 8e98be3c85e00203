/*
 * An event of type EVENT_SEEN that adds an Integer initialEventId to the fields of NexmoEvent.
 * That value is part of equality, hashing, the text form and the parcel data, so it is expected to
 * be non-null.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoSeenEvent extends NexmoEvent {
    private static final String TAG = NexmoSeenEvent.class.getName();

    /**
     * Boxed Integer, yet equals, hashCode, toString and writeToParcel all dereference it, so a
     * null value makes those methods throw.
     */
    private final Integer initialEventId;

    public NexmoSeenEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo xPriorInfo, Integer initialEventId, NexmoConversation conversation) {
        super(NexmoEventType.EVENT_SEEN, id, timestamp, fromMemberId, xPriorInfo, conversation);
        this.initialEventId = initialEventId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoSeenEvent that = (NexmoSeenEvent) o;

        // Equal only when the superclass fields match and both initialEventId values are equal.
        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    public final Integer initialEventId() {
        return this.initialEventId;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                '\'' + super.toString() + '\'' +
                ", initialEventId='" + initialEventId.toString() + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unboxed and written as an int after all superclass fields; the parcel constructor reads
        // it back in the same position.
        dest.writeInt(this.initialEventId);
    }

    private NexmoSeenEvent(Parcel in) {
        super(in);
        // Must be read after super(in) has consumed the superclass fields, mirroring the write
        // order.
        this.initialEventId = in.readInt();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Parcelable.Creator<NexmoSeenEvent> CREATOR = new Parcelable.Creator<NexmoSeenEvent>() {
        public NexmoSeenEvent createFromParcel(Parcel source) {
            return new NexmoSeenEvent(source);
        }

        public NexmoSeenEvent[] newArray(int size) {
            return new NexmoSeenEvent[size];
        }
    };
}
