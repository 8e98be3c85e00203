/*
 * Represents the deletion of an earlier event, keeping the deleted NexmoEvent itself as
 * initialEvent next to the common event fields. Parceling writes the parent fields and then
 * initialEvent as a nested Parcelable. The private parcel constructor reads them back in that
 * order and logs the result.
 */
package com.obrenor.client;

import android.os.Parcel;

import com.obrenor.utils.logger.Log;

public class NexmoDeletedEvent extends NexmoEvent {

    private final static String TAG = NexmoDeletedEvent.class.getName();

    private final NexmoEvent initialEvent;


    public NexmoDeletedEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoEvent initialEvent, NexmoConversation conversation) {
        super(NexmoEventType.EVENT_DELETED, id, timestamp, fromMemberId, embeddedInfo, conversation);
        this.initialEvent = initialEvent;
    }

    private NexmoDeletedEvent(Parcel in) {
        super(in);
        // readParcelable uses the class name stored by writeParcelable to find the concrete
        // CREATOR, so a deleted subclass event, such as a custom event, comes back as that
        // subclass.
        initialEvent = in.readParcelable(NexmoEvent.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    public final NexmoEvent getInitialEvent() {
        return initialEvent;
    }

    /**
     * Needs the exact same runtime class and equal parent fields, then compares the wrapped
     * events; initialEvent must be non-null for the comparison to complete.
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

        NexmoDeletedEvent that = (NexmoDeletedEvent) o;
        return initialEvent.equals(that.initialEvent);
    }

    @Override
    public int hashCode() {
        // Folds the wrapped event's hash into the parent hash with multiplier 31, covering the
        // same fields as equals.
        return 31 * super.hashCode() + initialEvent.hashCode();
    }

    @Override
    public String toString() {
        // Produces text like TAG{'<parent text>', initialEvent=<event text>'}, nesting the wrapped
        // event's own toString, which must not be null.
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("{");
        sb.append('\'');
        sb.append(super.toString());
        sb.append('\'');
        sb.append(", initialEvent=");
        sb.append(initialEvent.toString());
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
        dest.writeParcelable(initialEvent, flags);
    }

    public static final Creator<NexmoDeletedEvent> CREATOR = new Creator<NexmoDeletedEvent>() {
        @Override
        public NexmoDeletedEvent createFromParcel(Parcel in) {
            return new NexmoDeletedEvent(in);
        }

        @Override
        public NexmoDeletedEvent[] newArray(int size) {
            return new NexmoDeletedEvent[size];
        }
    };

}
