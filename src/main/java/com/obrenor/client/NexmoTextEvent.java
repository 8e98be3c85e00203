/*
 * A text message event that holds the message text and a map from message state to the member
 * bundles recorded for that state. delete asks the core conversation client to remove the event
 * and reports the result to the caller's listener. markAsDelivered and markAsSeen pass the state
 * map to the inherited markEventState, while updateAsDelivered and updateAsSeen add a member
 * bundle through the inherited updateEventState. Parcel data carries only the superclass fields
 * and the text, so an instance rebuilt from a parcel starts with an empty state map.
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
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.logger.Log;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoTextEvent extends NexmoEvent {
    private static final String TAG = NexmoTextEvent.class.getName();

    private NexmoConversation conversation;

    private final String text;
    /**
     * Keyed by DELIVERED or SEEN (the two states used here). Each list holds a member id and
     * timestamp bundle for every recorded state change.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    private Collection<NexmoDeliveredEvent> deliveredEvents;
    private Collection<NexmoSeenEvent> seenEvents;

    public NexmoTextEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo xPriorInfo, String text, NexmoConversation conversation, ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.TEXT, id, timestamp, fromMemberId, xPriorInfo, conversation);
        this.text = text;

        // A null argument becomes an empty concurrent map, so the mark and update methods always
        // get a map they can use.
        if (eventState == null) {
            this.eventState = new ConcurrentHashMap<>();
        } else {
            this.eventState = eventState;
        }
    }

    /**
     * Uses this event's id, conversation id and sender member id. The listener gets onSuccess with
     * a null Void result, or onError with the core error converted to NexmoApiError.
     */
    public void delete(final NexmoRequestListener listener) {
        int eventId = getId();
        String conversationId = getConversationId();
        String fromMemberId = getFromMemberId();

        Log.d(TAG, TAG + ":delete()");
        NexmoClient.get().getCoreConversationClient().deleteEvent(eventId, conversationId, fromMemberId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + error.toString());
                listener.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoTextEvent that = (NexmoTextEvent) o;

        // Equality and hashCode use the superclass fields plus the text only; the state map does
        // not affect either.
        return Objects.equals(text, that.text);
    }

    /**
     * Returns the live map, not a copy, so changes made by the update methods show through it.
     */
    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return this.eventState;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public void markAsDelivered(final NexmoRequestListener listener) {
        // Both mark methods use the TEXT message type; they differ only in the state they pass.
        this.markEventState(listener, this.eventState, EMessageType.TEXT, EMessageState.DELIVERED);
    }

    public void markAsSeen(final NexmoRequestListener listener) {
        this.markEventState(listener, this.eventState, EMessageType.TEXT, EMessageState.SEEN);
    }

    @Override
    public String toString() {
        return TAG + "{" +
                super.toString() + "\'" +
                ", text='" + text + '\'' +
                '}';
    }

    public void updateAsDelivered(String fromMemberId, String timestamp) {
        // Bundles the reporting member id and timestamp before adding them under the DELIVERED
        // state.
        MemberForMessageStateBundle b = new MemberForMessageStateBundle(fromMemberId, timestamp);
        this.updateEventState(this.eventState, EMessageState.DELIVERED, b);
    }

    public void updateAsSeen(String fromMemberId, String timestamp) {
        MemberForMessageStateBundle b = new MemberForMessageStateBundle(fromMemberId, timestamp);
        this.updateEventState(this.eventState, EMessageState.SEEN, b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; the state map is not written to the parcel.
        dest.writeString(this.text);
    }

    private NexmoTextEvent(Parcel in) {
        super(in);
        this.text = in.readString();
        // The state map cannot come from the parcel, so it starts empty here, just as the public
        // constructor does for null.
        this.eventState = new ConcurrentHashMap<>();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Parcelable.Creator<NexmoTextEvent> CREATOR = new Parcelable.Creator<NexmoTextEvent>() {
        public NexmoTextEvent createFromParcel(Parcel source) {
            return new NexmoTextEvent(source);
        }

        public NexmoTextEvent[] newArray(int size) {
            return new NexmoTextEvent[size];
        }
    };

}
