/*
 * Holds the fields shared by the event types (type, sequence id, sender member id, conversation
 * id, timestamp string and embedded info) and moves them between JSON, Java serialization and
 * Android parcels. Gson maps JSON keys onto the fields through the SerializedName annotations,
 * while writeToParcel and the Parcel constructor must agree on a fixed field order that subclasses
 * extend by calling super first. Equality and hashing cover all six fields, and getCreationDate
 * turns the stored timestamp string into a Date only when asked.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for any event of a conversation.
 */
public class Event implements Serializable, Parcelable {
    private static final String TAG = Event.class.getName();
    private final EEventType type;
    /**
     * JSON key "id" fills the sequence id; "from", "cid" and "_embedded" likewise map to the
     * sender, conversation and embedded info below.
     */
    @SerializedName(value = "id")
    private final Integer sequenceId;
    @SerializedName(value = "from")
    private final String fromMemberId;
    @SerializedName(value = "cid")
    private final String conversationId;
    @SerializedName(value = "timestamp")
    private final String timestamp;
    @SerializedName(value = "_embedded")
    private final EventEmbeddedInfo eventEmbeddedInfo;

    /**
     * Subclasses pass their fixed type here; the constructor logs every argument at debug level
     * and stores each as given, with no checks.
     */
    public Event(EEventType type, Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo eventEmbeddedInfo) {
        Log.d(TAG, "Event ctr with type = " + type + " sequenceId = " + sequenceId + " fromMemberId: " + fromMemberId + " conversationId: " + conversationId + " timestamp: " + timestamp + " eventEmbeddedInfo: " + eventEmbeddedInfo);
        this.type = type;
        this.sequenceId = sequenceId;
        this.fromMemberId = fromMemberId;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.eventEmbeddedInfo = eventEmbeddedInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        final Event thatEvent = (Event) o;
        // Each field is compared null-safely through its getter: two nulls count as equal, one
        // null differs, otherwise equals decides; the order is type, sequence id, sender,
        // conversation, timestamp, embedded info.
        if (this.getType() != null ? !this.getType().equals(thatEvent.getType()) : thatEvent.getType() != null) {
            return false;
        }
        if (this.getSequenceId() != null ? !this.getSequenceId().equals(thatEvent.getSequenceId()) : thatEvent.getSequenceId() != null) {
            return false;
        }
        if (this.getFromMemberId() != null ? !this.getFromMemberId().equals(thatEvent.getFromMemberId()) : thatEvent.getFromMemberId() != null) {
            return false;
        }
        if (this.getConversationId() != null ? !this.getConversationId().equals(thatEvent.getConversationId()) : thatEvent.getConversationId() != null) {
            return false;
        }
        if (this.getTimestamp() != null ? !this.getTimestamp().equals(thatEvent.getTimestamp()) : thatEvent.getTimestamp() != null) {
            return false;
        }
        return this.getEventEmbeddedInfo() != null ? this.getEventEmbeddedInfo().equals(thatEvent.getEventEmbeddedInfo()) : thatEvent.getEventEmbeddedInfo() == null;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * @return event creation date.
     */
    public Date getCreationDate() {
        // Parsed from the timestamp string on each call rather than stored, so the Date follows
        // the timestamp field.
        return DateUtils.getDateFromString(timestamp);
    }

    public EventEmbeddedInfo getEventEmbeddedInfo() {
        return eventEmbeddedInfo;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public Integer getSequenceId() {
        return sequenceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public EEventType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same six fields equals uses, with null counted as 0, so
        // equal events get equal hashes.
        int result = type != null ? type.hashCode() : 0;
        result = result * 31 + (sequenceId != null ? sequenceId.hashCode() : 0);
        result = result * 31 + (fromMemberId != null ? fromMemberId.hashCode() : 0);
        result = result * 31 + (conversationId != null ? conversationId.hashCode() : 0);
        result = result * 31 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 31 + (eventEmbeddedInfo != null ? eventEmbeddedInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type=" + type +
                ", sequenceId=" + sequenceId +
                ", fromMemberId='" + fromMemberId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", eventEmbeddedInfo=" + eventEmbeddedInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes out as its ordinal, so reading it back depends on EEventType keeping the
        // same constant order for writer and reader.
        dest.writeInt(this.type.ordinal());
        dest.writeInt(this.sequenceId);
        dest.writeString(this.fromMemberId);
        dest.writeString(this.conversationId);
        dest.writeString(this.timestamp);
        dest.writeParcelable(this.eventEmbeddedInfo, flags);
    }

    public Event(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: ordinal, sequence id, sender,
        // conversation, timestamp, embedded info; subclass constructors read their own fields only
        // after this returns.
        this.type = EEventType.values()[in.readInt()];
        this.sequenceId = in.readInt();
        this.fromMemberId = in.readString();
        this.conversationId = in.readString();
        this.timestamp = in.readString();
        this.eventEmbeddedInfo = in.readParcelable(EventEmbeddedInfo.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * This CREATOR rebuilds a plain Event, not a subclass; CustomEvent declares its own.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
