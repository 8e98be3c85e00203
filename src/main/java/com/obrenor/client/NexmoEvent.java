/*
 * Base model for client-side conversation events, holding the event type, sequence id, timestamp
 * string, sender member id, owning conversation and embedded info; all are fixed at construction.
 * The subclasses shown add their own fields and extend the Parcel format by calling the parent
 * versions first, and those that override equals or hashCode also call the parent versions first.
 * A static helper classifies core events into NexmoEventType values. Two instance methods work
 * with maps from message state to member lists. updateEventState records that a member reached
 * SEEN or DELIVERED. markEventState checks such a map before asking the core conversation client
 * to mark this event, and it relays the outcome to a NexmoRequestListener.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import app.log.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoEvent implements Serializable, Parcelable {

    private static final String TAG = NexmoEvent.class.getName();
    private final NexmoEventType eventType;
    private final int id;
    private final String timestamp;
    private final String fromMemberId;
    private final NexmoConversation conversation;
    private final NexmoEventEmbeddedInfo embeddedInfo;

    public NexmoEvent(NexmoEventType eventType, int id, String timeStamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation) {
        this.eventType = eventType;
        this.id = id;
        this.timestamp = timeStamp;
        this.fromMemberId = fromMemberId;
        this.embeddedInfo = embeddedInfo;
        this.conversation = conversation;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: type ordinal, id, timestamp,
     * sender, conversation, embedded info. The type is recovered by indexing
     * NexmoEventType.values(), so the enum order must match between writer and reader.
     */
    public NexmoEvent(Parcel in) {
        this.eventType = NexmoEventType.values()[in.readInt()];
        this.id = in.readInt();
        this.timestamp = in.readString();
        this.fromMemberId = in.readString();
        this.conversation = in.readParcelable(NexmoConversation.class.getClassLoader());
        this.embeddedInfo = in.readParcelable(NexmoEventEmbeddedInfo.class.getClassLoader());
    }

    /**
     * Branch order matters. A MessageEvent in CREATED state is classified by its message type:
     * TEXT gives TEXT, and IMAGE and ATTACHMENT both give ATTACHMENT. Otherwise its SEEN,
     * DELIVERED or DELETED state decides; for example, an IMAGE message in SEEN state skips the
     * first three branches and yields EVENT_SEEN. Other core event classes are mapped by
     * instanceof. Anything these branches do not match is logged and returned as UNKNOWN.
     */
    public static NexmoEventType getEventTypeFromCoreEvent(Event coreEvent) {
        if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getMessageType() == EMessageType.TEXT && ((MessageEvent) coreEvent).getState() == EMessageState.CREATED) {
            return NexmoEventType.TEXT;
        } else if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getMessageType() == EMessageType.IMAGE && ((MessageEvent) coreEvent).getState() == EMessageState.CREATED) {
            return NexmoEventType.ATTACHMENT;
        } else if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getMessageType() == EMessageType.ATTACHMENT && ((MessageEvent) coreEvent).getState() == EMessageState.CREATED) {
            return NexmoEventType.ATTACHMENT;
        } else if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getState() == EMessageState.SEEN) {
            return NexmoEventType.EVENT_SEEN;
        } else if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getState() == EMessageState.DELIVERED) {
            return NexmoEventType.EVENT_DELIVERED;
        } else if (coreEvent instanceof MessageEvent && ((MessageEvent) coreEvent).getState() == EMessageState.DELETED) {
            return NexmoEventType.EVENT_DELETED;
        } else if (coreEvent instanceof MemberEvent) {
            return NexmoEventType.MEMBER;
        } else if (coreEvent instanceof TypingEvent) {
            return NexmoEventType.TYPING;
        } else if (coreEvent instanceof MediaEvent) {
            return NexmoEventType.MEDIA;
        } else if (coreEvent instanceof MediaActionEvent) {
            return NexmoEventType.MEDIA_ACTION;
        } else if (coreEvent instanceof LegStatusEvent) {
            return NexmoEventType.LEG_STATUS;
        } else if (coreEvent instanceof CustomEvent) {
            return NexmoEventType.CUSTOM;
        } else {
            Log.i(TAG, TAG + " " + coreEvent.toString() + " " + coreEvent.getClass().toString());
            return NexmoEventType.UNKNOWN;
        }
    }

    /**
     * Needs the exact runtime class, so a subclass instance never equals a plain NexmoEvent.
     * timestamp and fromMemberId are dereferenced and must be non-null; conversation and
     * embeddedInfo may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoEvent that = (NexmoEvent) o;
        if (eventType != that.eventType) return false;
        if (id != that.id) return false;
        if (!timestamp.equals(that.timestamp)) return false;
        if (!fromMemberId.equals(that.fromMemberId)) return false;
        if (!Objects.equals(conversation, that.conversation)) return false;
        return Objects.equals(embeddedInfo, that.embeddedInfo);
    }

    public NexmoConversation getConversation() {
        return conversation;
    }

    /**
     * Delegates to the conversation, so this needs a non-null conversation.
     */
    public String getConversationId() {
        return conversation.getConversationId();
    }

    /**
     * Parses the stored timestamp string through DateUtils on every call; equals and hashCode use
     * the raw string, not the parsed date.
     */
    public Date getCreationDate() {
        return DateUtils.getDateFromString(timestamp);
    }

    public NexmoEventEmbeddedInfo getEmbeddedInfo() {
        return embeddedInfo;
    }

    public NexmoEventType getEventType() {
        return eventType;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with multiplier 31; a null conversation or null
        // embedded info contributes 0.
        int result = eventType.hashCode();
        int higherPrime = 31;
        result = result * higherPrime + id;
        result = result * higherPrime + timestamp.hashCode();
        result = result * higherPrime + fromMemberId.hashCode();
        result = result * higherPrime + (conversation != null ? conversation.hashCode() : 0);
        result = result * higherPrime + (embeddedInfo != null ? embeddedInfo.hashCode() : 0);
        return result;
    }

    /**
     * Validates before any call to the core client. The message type must be TEXT or IMAGE and the
     * target state SEEN or DELIVERED; otherwise it only logs and returns, and the listener is not
     * called. It also returns silently, without the listener, when this event was sent by the
     * user's own member or when that member is already listed for the desired state.
     */
    public void markEventState(final NexmoRequestListener listener, Map<EMessageState, List<MemberForMessageStateBundle>> seenOrDeliveredBy, EMessageType messageType, final EMessageState desiredEventState) {
        if (messageType != EMessageType.TEXT && messageType != EMessageType.IMAGE) {
            DebugLog.logMessage(TAG, ":markAsSeen:onError() with error: message type must be IMAGE or TEXT", TAG);
            return;
        } else if (desiredEventState != EMessageState.SEEN && desiredEventState != EMessageState.DELIVERED) {
            DebugLog.logMessage(TAG, ":markAsSeen:onError() with error: desired state must be SEEN or DELIVERED", TAG);
            return;
        }
        Log.d(TAG, TAG + ":markAs" + desiredEventState + "()");
        // The user's own member id comes from the conversation's own member, so both the
        // conversation and that member must be set.
        String myMemberId = this.getConversation().getMyMember().getMemberId();
        if (myMemberId.equals(this.getFromMemberId())) {
            Log.d(TAG, TAG + ":markAs" + desiredEventState + ":onError() with error: cannot-mark-own-message");
            return;
        }

        // Scans the members already recorded for the desired state. For example, with SEEN mapped
        // to [m1, m2] and myMemberId m2, a SEEN request stops here. A null map or a missing entry
        // counts as not yet marked.
        Boolean gotItBefore = false;
        if (seenOrDeliveredBy != null) {
            List<MemberForMessageStateBundle> membersForState = seenOrDeliveredBy.get(desiredEventState);
            if (membersForState != null) {
                for (MemberForMessageStateBundle messageMember : membersForState) {
                    if (messageMember.getMemberId().equals(myMemberId)) {
                        gotItBefore = true;
                        break;
                    }
                }
            }
        }
        if (gotItBefore) {
            Log.d(TAG, TAG + ":markAs" + desiredEventState + ":onError() with error: already-marked");
            return;
        }

        // Both branches send the conversation id, the user's member id, this event's id and the
        // message type to the core client, then forward its asynchronous result. Errors are
        // converted with NexmoApiError.fromCoreError before reaching the listener, and successes
        // pass the Void result through.
        switch (desiredEventState) {
            case SEEN:
                NexmoClient.get().getCoreConversationClient().markAsSeen(this.getConversation().getConversationId(),
                        this.getConversation().getMyMember().getMemberId(), this.getId(), messageType, new ICoreAPIActionListener<Void>() {
                            @Override
                            public void onError(CoreConversationApiError error) {
                                Log.d(TAG, TAG + ":markAsSeen:onError() with error: " + error.toString());
                                listener.onError(NexmoApiError.fromCoreError(error));
                            }

                            @Override
                            public void onSuccess(Void result) {
                                Log.d(TAG, TAG + ":markAsSeen:onSuccess()");
                                listener.onSuccess(result);
                            }
                        });

                break;
            case DELIVERED:
                NexmoClient.get().getCoreConversationClient().markAsDelivered(this.getConversation().getConversationId(),
                        this.getConversation().getMyMember().getMemberId(), this.getId(), messageType, new ICoreAPIActionListener<Void>() {
                            @Override
                            public void onError(CoreConversationApiError error) {
                                Log.d(TAG, TAG + ":markAsDelivered:onError() with error: " + error.toString());
                                listener.onError(NexmoApiError.fromCoreError(error));
                            }

                            @Override
                            public void onSuccess(Void result) {
                                Log.d(TAG, TAG + ":markAsDelivered:onSuccess()");
                                listener.onSuccess(result);
                            }
                        });
                break;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NexmoEvent{");
        sb.append("eventType=").append(eventType);
        sb.append(", id=").append(id);
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", fromMemberId='").append(fromMemberId).append('\'');
        sb.append(", conversation=").append(conversation);
        sb.append(", embeddedInfo=").append(embeddedInfo);
        sb.append('}');
        return sb.toString();
    }

    /** Records that a member has reached the given message state (SEEN or DELIVERED).
     * @param stateToMembers map from message state to the members that reached it
     * @param messageState desired message delivery marked state
     * @param memberMessageCursor a member's message cursor object
     */
    public void updateEventState(ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> stateToMembers, EMessageState messageState, MemberForMessageStateBundle memberMessageCursor){
        // Any state other than DELIVERED or SEEN is logged and ignored, leaving the map unchanged.
        if (messageState != EMessageState.DELIVERED && messageState != EMessageState.SEEN) {
            DebugLog.logMessage(TAG, ":updateEventState:onError() with error: message state must be SEEN or DELIVERED", TAG);
            return;
        }
        // putIfAbsent on the ConcurrentHashMap creates the list atomically, so concurrent callers
        // for the same state share one list instead of replacing each other's.
        stateToMembers.putIfAbsent(messageState, new ArrayList<MemberForMessageStateBundle>());
        List<MemberForMessageStateBundle> members = stateToMembers.get(messageState);
        // Adds are serialized by locking the list itself, because ArrayList is not thread-safe.
        // Nothing checks for duplicates, so recording the same member twice stores it twice.
        synchronized (members) {
            members.add(memberMessageCursor);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //You must write the class members in the same order you read them from the Parcel
        dest.writeInt(eventType.ordinal());
        dest.writeInt(id);
        dest.writeString(timestamp);
        dest.writeString(fromMemberId);
        // The conversation is written with flags 0, while embeddedInfo gets the caller's flags;
        // the parcel constructor reads each back with its own class's loader.
        dest.writeParcelable(conversation, 0);
        dest.writeParcelable(embeddedInfo, flags);
    }

    /**
     * Rebuilds a plain NexmoEvent; each subclass's own CREATOR reads these fields through
     * super(in) before reading its own.
     */
    public static final Creator<NexmoEvent> CREATOR = new Creator<NexmoEvent>() {
        @Override
        public NexmoEvent createFromParcel(Parcel in) {
            return new NexmoEvent(in);
        }

        @Override
        public NexmoEvent[] newArray(int size) {
            return new NexmoEvent[size];
        }
    };

}
