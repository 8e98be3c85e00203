/*
 * Represents a chat message event of type MESSAGE. It holds a referenced event id, a state, a
 * message type, text content, an optional image representation and a map from message state to the
 * members in that state. The map passed to the constructor is stored as given, and getEventState
 * returns it as well. So changes made through either reference show up in equals, hashCode and the
 * parcel. Parcelling writes the superclass, then the fields in one fixed order, and the private
 * Parcel constructor reads them back in that same order.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class MessageEvent extends Event {

    public static final Parcelable.Creator<MessageEvent> CREATOR = new Parcelable.Creator<MessageEvent>() {
        public MessageEvent createFromParcel(Parcel source) {
            return new MessageEvent(source);
        }

        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };

    private static final String TAG = MessageEvent.class.getName();

    // Message events specific info
    private final int refEventId;
    private final EMessageState state;
    private final EMessageType messageType;
    private final String content;

    private final ImageRepresentation imageRepresentation;

    /**
     * Map of message states to the members who reached that state for this message.
     * Key is EMessageState, value is the list of members bundled with that state.
     */
    private final ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    public MessageEvent(Integer sequenceId,
                        String fromMemberId,
                        String conversationId,
                        String timestamp,
                        EventEmbeddedInfo embeddedInfo,
                        int refEventId,
                        EMessageState state,
                        EMessageType messageType,
                        String content,
                        ImageRepresentation imageRepresentation,
                        ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(EEventType.MESSAGE, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);

        // The full message content is written to the debug log.
        Log.d(TAG, "MessageEvent ctr with refEventId = "+ refEventId
                                                +" state = "+ state
                                                +" messageType = "+ messageType
                                                +" content = "+ content
                                                +" imageRepresentation = "+ imageRepresentation);

        this.refEventId = refEventId;
        this.state = state;
        this.messageType = messageType;
        this.content = content;

        this.imageRepresentation = imageRepresentation;

        // This keeps the caller's map object itself rather than a copy.
        this.eventState = eventState;
    }

    /**
     * The superclass is compared first, then the six message fields. refEventId is compared as an
     * int and the others with null-safe Objects.equals. The map comparison checks each key's list
     * with list equality, so the member entries must match element by element and in the same
     * order.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof MessageEvent)) {
            return false;
        } else {
            MessageEvent rhs = (MessageEvent) obj;

            if(!(super.equals(rhs))) {
                return false;
            } else if (this.refEventId != rhs.refEventId) {
                return false;
            } else if (!Objects.equals(this.state, rhs.state)) {
                return false;
            } else if (!Objects.equals(this.messageType, rhs.messageType)) {
                return false;
            } else if (!Objects.equals(this.content, rhs.content)) {
                return false;
            } else if (!Objects.equals(this.imageRepresentation, rhs.imageRepresentation)) {
                return false;
            } else if (!Objects.equals(this.eventState, rhs.eventState)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * When the field is null, each call returns a new empty map. Anything put into that map is
     * lost. When the field is not null, the call returns the live map.
     */
    public ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return this.eventState == null ? new ConcurrentHashMap<>() : this.eventState;
    }

    public ImageRepresentation getImageRepresentation() {
        return imageRepresentation;
    }

    public EMessageType getMessageType() {
        return messageType;
    }

    public int getRefEventId() {
        return refEventId;
    }

    public EMessageState getState() {
        return state;
    }

    public int hashCode() {
        // refEventId is folded into the first step. For example, a superclass hash of 1 and a
        // refEventId of 5 give 1 * 31 + 5 = 36 before the other fields are added.
        int result = (super.hashCode() * 31) + refEventId;
        result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
        result = 31 * result + (this.messageType != null ? this.messageType.hashCode() : 0);
        result = 31 * result + (this.content != null ? this.content.hashCode() : 0);
        result = 31 * result + (this.imageRepresentation != null ? this.imageRepresentation.hashCode() : 0);
        result = 31 * result + (this.eventState != null ? this.eventState.hashCode() : 0);
        return result;
    }

    public String toString() {
        // content is wrapped in quotes. eventState is printed through the map's toString, which
        // lists every state with its member list.
        StringBuilder value = new StringBuilder();
        value.append("MessageEvent{" + "refEventId='");
        value.append(refEventId);
        value.append('\'');
        value.append(", state=");
        value.append(this.state);
        value.append(", messageType=");
        value.append(this.messageType);
        value.append(", content='");
        value.append(content).append('\'');
        value.append(", imageRepresentation=");
        value.append(this.imageRepresentation);
        value.append(", eventState=");
        value.append(this.eventState);
        value.append('}');
        return value.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.refEventId);
        // The two enums are written as Serializable values and cast back on read.
        dest.writeSerializable(this.state);
        dest.writeSerializable(this.messageType);
        dest.writeString(this.content);
        dest.writeParcelable(this.imageRepresentation, flags);
        // writeMap writes each key and value with Parcel's generic value writer, so the list
        // entries must be of a type that Parcel can write.
        dest.writeMap(this.eventState);
    }

    private MessageEvent(Parcel in) {
        super(in);
        this.refEventId = in.readInt();
        this.state = (EMessageState) in.readSerializable();
        this.messageType = (EMessageType) in.readSerializable();
        this.content = in.readString();
        this.imageRepresentation =  in.readParcelable(ImageRepresentation.class.getClassLoader());
        // Starting from a new empty map means eventState is never null after unparcelling, even if
        // the field that was written held no entries.
        this.eventState = new ConcurrentHashMap<>();
        // Values are read with the member bundle class loader, so the list entries written by
        // writeMap can be restored.
        in.readMap(this.eventState, MemberForMessageStateBundle.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    public int describeContents() {
        return 0;
    }
}
