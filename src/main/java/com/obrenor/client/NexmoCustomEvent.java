/*
 * Models a conversation event of type CUSTOM that carries a caller-defined type string and a map
 * of data on top of the common fields held by NexmoEvent. An instance is built from explicit
 * values, from a core CustomEvent, or from an Android Parcel. The parcel path reads the parent
 * fields first and then the two extra fields, in the same order that writeToParcel writes them.
 */
package com.obrenor.client;

import android.os.Parcel;

import com.obrenor.clientcore.model.events.CustomEvent;

import java.util.HashMap;
import java.util.Objects;

public class NexmoCustomEvent extends NexmoEvent {

    private final String customType;
    private final HashMap data;

    public NexmoCustomEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, String customType, HashMap data, NexmoConversation conversation) {
        super(NexmoEventType.CUSTOM, id, timestamp, fromMemberId, embeddedInfo, conversation);
        this.customType = customType;
        this.data = data;
    }

    /**
     * Reads the parent fields through super(in) before customType and data, matching the order
     * writeToParcel uses; reordering either side would make later reads pick up the wrong values.
     */
    public NexmoCustomEvent(Parcel in) {
        super(in);
        customType = in.readString();
        data = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(customType);
        dest.writeMap(data);
    }

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel delegates to the public
     * parcel constructor.
     */
    public static final Creator<NexmoCustomEvent> CREATOR = new Creator<NexmoCustomEvent>() {
        @Override
        public NexmoCustomEvent createFromParcel(Parcel in) {
            return new NexmoCustomEvent(in);
        }

        @Override
        public NexmoCustomEvent[] newArray(int size) {
            return new NexmoCustomEvent[size];
        }
    };

    /**
     * Delegates to the full constructor. Id, timestamp, custom type and data come from the core
     * event, while sender, embedded info and conversation come from the caller.
     */
    public NexmoCustomEvent(CustomEvent coreCustomEvent, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation) {
        this(coreCustomEvent.getSequenceId().intValue(), coreCustomEvent.getTimestamp(), fromMemberId, embeddedInfo, coreCustomEvent.getCustomType(), coreCustomEvent.getData(), conversation);
    }

    public String getCustomType() {
        return customType;
    }

    public HashMap getData() {
        return data;
    }


    /**
     * Needs a NexmoCustomEvent whose base fields pass NexmoEvent.equals and whose custom type and
     * data are equal; customType and data are dereferenced directly, so they must be non-null
     * here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoCustomEvent)) return false;
        if (!super.equals(o)) return false;
        NexmoCustomEvent that = (NexmoCustomEvent) o;
        return customType.equals(that.customType) &&
                data.equals(that.data);
    }

    @Override
    public int hashCode() {
        // Objects.hash tolerates null fields and mixes in the parent hash, so events that are
        // equal under equals get the same hash.
        return Objects.hash(super.hashCode(), customType, data);
    }

    @Override
    public String toString() {
        return "NexmoCustomEvent{" +
                "customType='" + customType + '\'' +
                ", data=" + data +
                '}';
    }

}
