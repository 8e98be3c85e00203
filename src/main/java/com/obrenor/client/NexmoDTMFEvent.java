/*
 * Represents a DTMF event, holding the pressed digit and its duration alongside the common
 * NexmoEvent fields. It is built either from a core DTMFEvent or, through CREATOR, from a Parcel.
 * writeToParcel appends the digit and then the duration after the parent's fields.
 */
package com.obrenor.client;

import android.os.Parcel;

import com.obrenor.clientcore.model.events.DTMFEvent;

public class NexmoDTMFEvent extends NexmoEvent {
    private final static String TAG = "NexmoDTMFEvent";

    private final String digit;
    private final int duration;

    /**
     * The event type is fixed to DTMF. Id, timestamp, digit and duration come from the core event;
     * sender, embedded info and conversation come from the caller.
     */
    public NexmoDTMFEvent(DTMFEvent coreDtmfEvent, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation) {
        super(NexmoEventType.DTMF, coreDtmfEvent.getSequenceId().intValue(), coreDtmfEvent.getTimestamp(), fromMemberId, embeddedInfo, conversation);
        digit = coreDtmfEvent.getDigit();
        duration = coreDtmfEvent.getDuration();
    }

    /**
     * Private, so parcels become objects only through CREATOR; fields are read in the same order
     * writeToParcel writes them.
     */
    private NexmoDTMFEvent(Parcel in) {
        super(in);
        digit = in.readString();
        duration = in.readInt();
    }

    public String getDigit() {
        return digit;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "NexmoDTMFEvent{" +
                "digit=" + digit +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digit);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NexmoDTMFEvent> CREATOR = new Creator<NexmoDTMFEvent>() {
        @Override
        public NexmoDTMFEvent createFromParcel(Parcel in) {
            return new NexmoDTMFEvent(in);
        }

        @Override
        public NexmoDTMFEvent[] newArray(int size) {
            return new NexmoDTMFEvent[size];
        }
    };
}
