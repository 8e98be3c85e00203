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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A NexmoAttachmentEvent represents a data transfer event corresponding to an attachment from NexmoMember to another.
 */
public class NexmoAttachmentEvent extends NexmoEvent {

    /**
     * Rebuilds the event through the private parcel constructor, so the read order there must stay
     * the same as the write order in writeToParcel.
     */
    public static final Parcelable.Creator<NexmoAttachmentEvent> CREATOR = new Parcelable.Creator<NexmoAttachmentEvent>() {
        @Override
        public NexmoAttachmentEvent createFromParcel(Parcel in) {
            return new NexmoAttachmentEvent(in);
        }

        @Override
        public NexmoAttachmentEvent[] newArray(int size) {
            return new NexmoAttachmentEvent[size];
        }
    };
    private static final String TAG = NexmoAttachmentEvent.class.getName();
    private NexmoImageRepresentation original;
    private NexmoImageRepresentation medium;
    private NexmoImageRepresentation thumbnail;
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    /**
     * The base fields are read first, then original, medium and thumbnail, in the same order
     * writeToParcel writes them.
     */
    private NexmoAttachmentEvent(Parcel in) {
        super(in);
        original = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        medium = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        thumbnail = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        eventState = new ConcurrentHashMap<>();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    private NexmoAttachmentEvent(int id, String fromMemberId, String conversationId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation, Map<String, String> payload, Map<String, String> metaData) {
        super(NexmoEventType.ATTACHMENT, id, fromMemberId, conversationId, embeddedInfo, conversation);
    }

    /**
     * A null eventState is replaced with an empty map, so updateAsDelivered and updateAsSeen
     * always have a map to add to.
     */
    public NexmoAttachmentEvent(int dbId, String id, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoImageRepresentation original, NexmoImageRepresentation medium, NexmoImageRepresentation thumbnail, NexmoConversation conversation, ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.ATTACHMENT, dbId, id, fromMemberId, embeddedInfo, conversation);
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;

        if (eventState == null) {
            this.eventState = new ConcurrentHashMap<>();
        } else {
            this.eventState = eventState;
        }
    }

    /**
     * Asks the core client to delete this event by its id, conversation and sender. The listener
     * is called on both paths, so it must not be null; a core error is converted to a
     * NexmoApiError first.
     */
    public void delete(final NexmoRequestListener listener) {
        Log.d(TAG, TAG + ":delete()");
        NexmoClient.get().getCoreConversationClient().deleteEvent(getId(), getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError conversationApiError) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + conversationApiError.toString());
                listener.onError(NexmoApiError.fromCoreError(conversationApiError));
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");
                listener.onSuccess(result);
            }
        });
    }

    /**
     * Two events are equal when the base fields and all three representations match. This event's
     * representations must be non-null, because equals is called on them directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoAttachmentEvent)) return false;
        if (!super.equals(o)) return false;

        NexmoAttachmentEvent that = (NexmoAttachmentEvent) o;

        if (!original.equals(that.original)) return false;
        if (!medium.equals(that.medium)) return false;
        return thumbnail.equals(that.thumbnail);

    }

    /**
     * Retrieve the state of the event
     *
     * @return the state of the event
     */
    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }

    /**
     * Retrieve a representation of the media
     *
     * @return a Nexmo image representation
     */
    public NexmoImageRepresentation getMedium() {
        return medium;
    }

    /**
     * Retrieve the original representation of the media
     *
     * @return a Nexmo image representation
     */
    public NexmoImageRepresentation getOriginal() {
        return original;
    }

    /**
     * Retrieve a thumbnail representation of the media
     *
     * @return a Nexmo image representation
     */
    public NexmoImageRepresentation getThumbnail() {
        return thumbnail;
    }

    /**
     * Mixes the same fields that equals compares, with the usual multiplier of 31. Keep the two
     * methods in step.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + original.hashCode();
        result = 31 * result + medium.hashCode();
        result = 31 * result + thumbnail.hashCode();
        return result;
    }

    /**
     * This method sends a message delivered indication of the event to the backend
     *
     * @param listener This {@link NexmoRequestListener} will be notified of success or failure.
     * @see NexmoRequestListener
     */
    public void markAsDelivered(NexmoRequestListener listener) {
        // Reports the state with the IMAGE message type, which is used for every attachment.
        markEventState(listener, eventState, EMessageType.IMAGE, EMessageState.DELIVERED);
    }

    /**
     * This method sends a message seen indication of the event to the backend
     *
     * @param listener This {@link NexmoRequestListener} will be notified of success or failure.
     * @see NexmoRequestListener
     */
    public void markAsSeen(NexmoRequestListener listener) {
        markEventState(listener, eventState, EMessageType.IMAGE, EMessageState.SEEN);
    }

    @Override
    public String toString() {
        return TAG + "{" + "original='" + original + '\'' + ", medium='" + medium + '\'' + ", thumbnail='" + thumbnail + '\'' + '}';
    }

    /**
     * Method used to update delivery state of this event locally
     *
     * @param memberId   represents the memberId which the event should be updated for
     * @param stateTime  represents the delivery time of the event
     */
    public void updateAsDelivered(String memberId, String stateTime) {
        // Only the local state map changes here: a bundle of member and time is recorded under
        // DELIVERED, and nothing is sent to the backend.
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(memberId, stateTime);
        updateEventState(eventState, EMessageState.DELIVERED, memberForMessageStateBundle);
    }

    /**
     * Method used to update seen state of this event locally
     *
     * @param memberId  represents the memberId which the event should be updated for
     * @param stateTime represents the seen time of the event
     */
    public void updateAsSeen(String memberId, String stateTime) {
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(memberId, stateTime);
        updateEventState(eventState, EMessageState.SEEN, memberForMessageStateBundle);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, then the three representations, matching the order the
        // parcel constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(original, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(thumbnail, flags);
    }
}
