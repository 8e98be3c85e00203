/*
 * A TYPING event that adds a NexmoTypingState to the fields of NexmoEvent. The state is part of
 * equality, hashing and the text form, and it travels through a parcel as a serializable object
 * written after the superclass fields.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoTypingEvent extends NexmoEvent {
    private static final String TAG = NexmoTypingEvent.class.getName();

    private final NexmoTypingState state;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoTypingEvent that = (NexmoTypingEvent) o;

        // Typing states are compared by reference rather than with equals.
        return state == that.state;
    }

    public NexmoTypingState getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Dereferences state, so a null state makes hashCode throw.
        result = 31 * result + state.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                '\'' + super.toString() + '\'' +
                ", state='" + state + '\'' +
                '}';
    }


    public NexmoTypingEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo xPriorInfo, NexmoTypingState state, NexmoConversation conversation) {
        super(NexmoEventType.TYPING, id, timestamp, fromMemberId, xPriorInfo, conversation);
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored with writeSerializable, so the state type must be Serializable; it is read back
        // with readSerializable and cast to NexmoTypingState.
        dest.writeSerializable(this.state);
    }

    private NexmoTypingEvent(Parcel in) {
        super(in);
        // Read after super(in), matching the order in writeToParcel.
        this.state = (NexmoTypingState) in.readSerializable();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Parcelable.Creator<NexmoTypingEvent> CREATOR = new Parcelable.Creator<NexmoTypingEvent>() {
        public NexmoTypingEvent createFromParcel(Parcel source) {
            return new NexmoTypingEvent(source);
        }

        public NexmoTypingEvent[] newArray(int size) {
            return new NexmoTypingEvent[size];
        }
    };
}
