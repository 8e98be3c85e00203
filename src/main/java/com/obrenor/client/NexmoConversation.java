package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IDTMFEventListener;
import com.obrenor.clientcore.ILegStatusEventListener;
import com.obrenor.clientcore.IMediaActionEventListener;
import com.obrenor.clientcore.IMediaEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A conversation of the logged-in user: its members' media (enable, mute, DTMF), inviting, joining
 * and kicking members, and the conversion of its core events to Nexmo events. Media runs under the
 * media conversation id, which is the conversation's own id except for a prewarmed call.
 */
public class NexmoConversation implements Parcelable, Comparable<NexmoConversation> {
    private final String conversationId;
    private final String mediaConversationId;
    private final String name;
    private final String displayName;
    private final String creationDate;
    private final Integer lastEventId;
    private NexmoMember myMember;
    private final List<NexmoDTMFEventListener> dtmfEventListeners = new CopyOnWriteArrayList<>();
    private final List<NexmoConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private NexmoCoreEventsSynchronizer synchronizer;

    private NexmoConversation(String conversationId, String mediaConversationId, String name, String displayName,
                              String creationDate, Integer lastEventId, NexmoMember myMember) {
        this.conversationId = conversationId;
        this.mediaConversationId = mediaConversationId != null ? mediaConversationId : conversationId;
        this.name = name;
        this.displayName = displayName;
        this.creationDate = creationDate;
        this.lastEventId = lastEventId;
        this.myMember = myMember;
    }

    public NexmoConversation(Conversation conversation, NexmoMember myMember) {
        this(conversation.getId(), null, conversation.getName(), conversation.getDisplayName(), conversation.getCreationDate(),
                parseId(conversation.getLastEventId()), myMember);
    }

    /** My member is the conversation's member whose user is the logged-in user. */
    public NexmoConversation(Conversation conversation) {
        this(conversation, findMyMember(conversation));
    }

    public NexmoConversation(String conversationId, String mediaConversationId, NexmoMember myMember) {
        this(conversationId, mediaConversationId, null, null, null, null, myMember);
    }

    private static Integer parseId(String id) {
        try {
            return id != null ? Integer.valueOf(id) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static NexmoMember findMyMember(Conversation conversation) {
        NexmoUser me = NexmoClient.get() != null ? NexmoClient.get().getUser() : null;
        if (me == null || conversation.getMembers() == null) return null;
        for (Member member : conversation.getMembers()) {
            if (me.getId() != null && me.getId().equals(member.getUserId())) return new NexmoMemberImpl(member);
        }
        return null;
    }

    private static CoreConversationClient core() {
        return NexmoClient.get().getCoreConversationClient();
    }

    private static <T> ICoreAPIActionListener<T> toCore(final NexmoRequestListener<T> listener) {
        return new ICoreAPIActionListener<T>() {
            @Override
            public void onSuccess(T result) {
                if (listener != null) listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                if (listener != null) listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        };
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public NexmoMember getMyMember() {
        return myMember;
    }

    public void addDTMFEventListener(NexmoDTMFEventListener listener) {
        dtmfEventListeners.add(listener);
    }

    public void addNexmoConversationListener(NexmoConversationListener listener) {
        conversationListeners.add(listener);
    }

    /**
     * Starts following the conversation's events from its last known one: member, media and leg
     * events go to the given listener, DTMF events to the DTMF listeners, and expiry to both.
     */
    public void setMemberSynchronizerListener(final NexmoMemberSyncronizerListener listener) {
        if (synchronizer != null) synchronizer.unregisterCoreEvents();
        synchronizer = new NexmoCoreEventsSynchronizer.Builder(NexmoClient.get().getNexmoCoreEventsListenersManager(), core(), conversationId,
                new NexmoCoreEventsSynchronizerListener() {
                    @Override
                    public void conversationExpired() {
                        listener.conversationExpired();
                        for (NexmoConversationListener conversationListener : conversationListeners) conversationListener.conversationExpired();
                    }
                })
                .setSequenceIdToSyncFrom(lastEventId)
                .setMemberEventListener(new IMemberEventListener() {
                    @Override
                    public void onMemberEvent(MemberEvent event) {
                        listener.handleEvent(event);
                    }
                })
                .setMediaEventListener(new IMediaEventListener() {
                    @Override
                    public void onMediaEvent(MediaEvent event) {
                        listener.handleEvent(event);
                    }
                })
                .setMediaActionEventListener(new IMediaActionEventListener() {
                    @Override
                    public void onMediaActionEvent(MediaActionEvent event) {
                        listener.handleEvent(event);
                    }
                })
                .setLegStatusEventListener(new ILegStatusEventListener() {
                    @Override
                    public void onLegStatusEvent(LegStatusEvent event) {
                        listener.handleEvent(event);
                    }
                })
                .setDTMFEventListener(new IDTMFEventListener() {
                    @Override
                    public void onDTMfEvent(DTMFEvent event) {
                        NexmoDTMFEvent dtmfEvent = new NexmoDTMFEvent(event, event.getFromMemberId(), embedded(event), NexmoConversation.this);
                        for (NexmoDTMFEventListener dtmfEventListener : dtmfEventListeners) dtmfEventListener.onDTMF(dtmfEvent);
                    }
                })
                .build();
    }

    public void enableMedia() {
        core().startMedia(mediaConversationId, myMember != null ? myMember.getMemberId() : null, ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE);
    }

    public void disableMedia() {
        core().stopMedia(mediaConversationId);
    }

    public void mute(boolean mute, NexmoRequestListener<Void> listener) {
        if (mute) core().suspendMedia(mediaConversationId, EnumSet.of(EMediaType.AUDIO), toCore(listener));
        else core().resumeMedia(mediaConversationId, EnumSet.of(EMediaType.AUDIO), toCore(listener));
    }

    public void sendDTMF(String digits, NexmoRequestListener<Void> listener) {
        core().sendDTMF(conversationId, myMember != null ? myMember.getMemberId() : null, digits, null, null, toCore(listener));
    }

    public void kick(String memberId, NexmoRequestListener<Void> listener) {
        core().removeMemberFromConversation(conversationId, memberId, toCore(listener));
    }

    /** Invites a user by id, or by name when no id is given, with or without media. */
    public void invite(String userName, String userId, NexmoInvitationType type, NexmoRequestListener<String> listener) {
        boolean withMedia = type == NexmoInvitationType.INVITE_WITH_MEDIA;
        if (userId != null) {
            if (withMedia) core().inviteUserToConversationWithMedia(conversationId, userId, false, false, toCore(listener));
            else core().inviteUserToConversation(conversationId, userId, toCore(listener));
        } else {
            if (withMedia) core().inviteUserToConversationWithMediaByUserName(conversationId, userName, false, false, toCore(listener));
            else core().inviteUserToConversationByUserName(conversationId, userName, toCore(listener));
        }
    }

    /** Joins the logged-in user with media; returns the request's client reference. */
    public String joinWithMediaEnabledAndClientReference(final NexmoRequestListener<Void> listener) {
        return core().addUserToConversationWithMediaByUsername(conversationId, NexmoClient.get().getUser().getName(), toCore(new NexmoRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(null);
            }

            @Override
            public void onError(NexmoApiError apiError) {
                listener.onError(apiError);
            }
        }));
    }

    /** Joins the named user with media; returns the request's client reference. */
    public String joinWithMediaEnabledAndClientReference(String userName, NexmoRequestListener<String> listener) {
        return core().addUserToConversationWithMediaByUsername(conversationId, userName, toCore(listener));
    }

    private static NexmoEventEmbeddedInfo embedded(Event event) {
        return event.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(event.getEventEmbeddedInfo()) : null;
    }

    /** The Nexmo event for a core event of this conversation; null for a kind that has none. */
    public NexmoEvent nexmoEventFromCoreEvent(Event event) {
        int id = event.getSequenceId() != null ? event.getSequenceId() : -1;
        String ts = event.getTimestamp();
        String from = event.getFromMemberId();
        NexmoEventEmbeddedInfo info = embedded(event);
        switch (NexmoEvent.getEventTypeFromCoreEvent(event)) {
            case TEXT:
                return new NexmoTextEvent(id, ts, from, info, ((MessageEvent) event).getContent(), this, ((MessageEvent) event).getEventState());
            case ATTACHMENT: {
                MessageEvent message = (MessageEvent) event;
                ImageRepresentation image = message.getImageRepresentation();
                if (image == null) return null;
                return new NexmoAttachmentEvent(id, ts, from, info, new NexmoImageRepresentation(image.getOriginal()),
                        new NexmoImageRepresentation(image.getMedium()), new NexmoImageRepresentation(image.getThumbnail()), this, message.getEventState());
            }
            case EVENT_SEEN:
                return new NexmoSeenEvent(id, ts, from, info, ((MessageEvent) event).getRefEventId(), this);
            case EVENT_DELIVERED:
                return new NexmoDeliveredEvent(id, ts, from, info, ((MessageEvent) event).getRefEventId(), this);
            case EVENT_DELETED:
                return new NexmoDeletedEvent(id, ts, from, info, null, this);
            case MEMBER:
                return new NexmoMemberEvent((MemberEvent) event, from, ((MemberEvent) event).getMemberId(), this);
            case TYPING:
                return new NexmoTypingEvent(id, ts, from, info,
                        ((TypingEvent) event).getState() == ETypingState.ON ? NexmoTypingState.ON : NexmoTypingState.OFF, this);
            case MEDIA: {
                MediaEvent media = (MediaEvent) event;
                return new NexmoMediaEvent(id, ts, from, info, media.getMediaType() == EMediaType.VIDEO ? NexmoMediaType.VIDEO : NexmoMediaType.AUDIO,
                        media.getMediaState() == EMediaState.MEDIA_STATE_ENABLE ? NexmoMediaState.ENABLE : NexmoMediaState.DISABLE, this);
            }
            case MEDIA_ACTION: {
                MediaActionEvent action = (MediaActionEvent) event;
                return new NexmoMediaActionEvent(id, ts, from, info,
                        action.getMediaActionEventType() == EMediaActionEventType.EARMUFF ? NexmoMediaActionType.EARMUFF : NexmoMediaActionType.SUSPEND,
                        action.getState() == EMediaActionState.ON ? NexmoMediaActionState.ON : NexmoMediaActionState.OFF, this);
            }
            case LEG_STATUS:
                return new NexmoLegStatusEvent((LegStatusEvent) event, from, info, this);
            case CUSTOM:
                return new NexmoCustomEvent((CustomEvent) event, from, info, this);
            default:
                return null;
        }
    }

    /** Conversations order by creation date (then id). */
    @Override
    public int compareTo(NexmoConversation other) {
        int byDate = String.valueOf(creationDate).compareTo(String.valueOf(other.creationDate));
        return byDate != 0 ? byDate : String.valueOf(conversationId).compareTo(String.valueOf(other.conversationId));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof NexmoConversation && Objects.equals(conversationId, ((NexmoConversation) o).conversationId));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(conversationId);
    }

    @Override
    public String toString() {
        return "NexmoConversation{conversationId='" + conversationId + "', name='" + name + "', displayName='" + displayName + "', myMember=" + myMember + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeString(mediaConversationId);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(creationDate);
        dest.writeValue(lastEventId);
        dest.writeParcelable(myMember, flags);
    }

    public static final Creator<NexmoConversation> CREATOR = new Creator<NexmoConversation>() {
        public NexmoConversation createFromParcel(Parcel in) {
            return new NexmoConversation(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    (Integer) in.readValue(Integer.class.getClassLoader()), in.<NexmoMember>readParcelable(NexmoMember.class.getClassLoader()));
        }

        public NexmoConversation[] newArray(int size) {
            return new NexmoConversation[size];
        }
    };
}
