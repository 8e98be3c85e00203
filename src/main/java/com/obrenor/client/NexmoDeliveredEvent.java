/*
 * Represents a delivery receipt: a conversation event of type EVENT_DELIVERED that points at the
 * delivered message by its integer id rather than holding the message itself. The id is written to
 * and read from a Parcel as a plain int after the parent fields. equals, hashCode and toString all
 * include it.
 */
package com.obrenor.client;

import android.os.Parcel;

import com.obrenor.utils.logger.Log;

public class NexmoDeliveredEvent extends NexmoEvent {

    private final static String TAG = NexmoDeliveredEvent.class.getName();

    private final Integer initialEventId;

    public NexmoDeliveredEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, Integer initialEventId, NexmoConversation conversation) {
        super(NexmoEventType.EVENT_DELIVERED, id, timestamp, fromMemberId, embeddedInfo, conversation);
        this.initialEventId = initialEventId;
    }


    private NexmoDeliveredEvent(Parcel in) {
        super(in);
        // Reads the id as a primitive int and boxes it, from the same position where writeToParcel
        // wrote it.
        initialEventId = in.readInt();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Equal only for the same runtime class, equal parent fields and an equal id. Integer.equals
     * compares the ids by value, not by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if(!super.equals(o)){
            return false;
        }

        NexmoDeliveredEvent that = (NexmoDeliveredEvent) o;
        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        // An Integer's hash is its int value. For example, a parent hash of 10 and an id of 5 give
        // 31*10+5 = 315.
        return 31 * super.hashCode() + initialEventId.hashCode();
    }


    /** Integer id of message event that the delivery applies to
     */
    public final Integer initialEventId() {
        return initialEventId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("{");
        sb.append('\'');
        sb.append(super.toString());
        sb.append('\'');
        sb.append(", initialEventId='");
        sb.append(initialEventId.toString());
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unboxes initialEventId to a primitive int, so the field must be non-null when the event
        // is parceled.
        dest.writeInt(initialEventId);
    }

    public static final Creator<NexmoDeliveredEvent> CREATOR = new Creator<NexmoDeliveredEvent>() {
        @Override
        public NexmoDeliveredEvent createFromParcel(Parcel in) {
            return new NexmoDeliveredEvent(in);
        }

        @Override
        public NexmoDeliveredEvent[] newArray(int size) {
            return new NexmoDeliveredEvent[size];
        }
    };

}
