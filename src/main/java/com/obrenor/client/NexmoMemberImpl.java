/*
 * Holds one member of a conversation: user, member id, channel, media flags and state, plus the id
 * of its conversation. Members are built from explicit values, a core MemberEvent, a core Member,
 * or a Parcel, and the event and Member forms both delegate to the explicit-value constructor.
 * Media and state can be replaced through updateMedia and updateState, and the channel's legs are
 * extended through updateChannel and updateExpired. The mute and earmuff actions send requests
 * through the core conversation client obtained from NexmoClient.get() and report back on the
 * caller's listener.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.clientcore.model.member.Media;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.util.EnumSet;
import java.util.Objects;

/**
 * The representation Of Nexmo Member of Nexmo Conversation
 */
public class NexmoMemberImpl implements NexmoMember {
    public static final Parcelable.Creator<NexmoMemberImpl> CREATOR = new Parcelable.Creator<NexmoMemberImpl>() {
        @Override
        public NexmoMemberImpl createFromParcel(Parcel parcel) {
            return new NexmoMemberImpl(parcel);
        }

        @Override
        public NexmoMemberImpl[] newArray(int i) {
            return new NexmoMemberImpl[i];
        }
    };
    private static final String TAG = NexmoMember.class.getName();

    private final NexmoUser user;
    private final String memberId;
    private final NexmoChannel channel;
    private final String conversationId;
    /**
     * Media and state are the only reassignable fields; both take part in equals and hashCode, so
     * a member's hash changes after updateMedia or updateState and it must not be changed while
     * held in a hash-based collection.
     */
    private NexmoMedia media;
    private NexmoMemberState currentState;

    public NexmoMemberImpl(NexmoUser user,
                           String memberId,
                           NexmoChannel channel,
                           NexmoMedia nexmoMedia,
                           NexmoMemberState state,
                           String conversationId) {
        this.user = user;
        this.memberId = memberId;
        this.channel = channel;
        this.media = nexmoMedia;
        this.currentState = state;
        this.conversationId = conversationId;
    }

    /**
     * Media flags come from the event's enabled, muted and earmuffed booleans; the channel is
     * wrapped in a new NexmoChannel.
     */
    public NexmoMemberImpl(MemberEvent event) {
        this(new NexmoUser(event.getUser()),
                event.getMemberId(),
                new NexmoChannel(event.getChannel()),
                new NexmoMedia(event.isMediaEnabled(), event.isMuted(), event.isEarmuffed()),
                NexmoMemberState.fromCoreMemberState(event.getState()),
                event.getConversationId());
    }

    /**
     * The core member's state is a string turned into an enum with EMemberState.valueOf, which
     * throws IllegalArgumentException unless it matches a constant name exactly, case included.
     */
    public NexmoMemberImpl(Member member) {
        this(new NexmoUser(member.getUserId(), member.getName(), member.getDisplayName(), member.getImageUrl()),
                member.getId(),
                new NexmoChannel(member.getChannel()),
                new NexmoMedia(member.getMedia()),
                NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(member.getState())),
                member.getConversationId());

        Log.d(TAG,TAG + ":NexmoMember() copy ctr with: " + member.toString());
    }

    /**
     * Reads in the same order writeToParcel writes: user, member id, channel, media, state
     * ordinal, conversation id; reordering either side shifts every later field.
     */
    public NexmoMemberImpl(Parcel in) {
        this.user = in.readParcelable(NexmoUser.class.getClassLoader());
        this.memberId = in.readString();
        this.channel = in.readParcelable(NexmoChannel.class.getClassLoader());
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.currentState = NexmoMemberState.values()[in.readInt()];
        this.conversationId = in.readString();
    }

    /**
     * Shared by enableEarmuff and disableEarmuff: the flag picks earmuffMedia or unearmuffMedia on
     * the core client, and the callbacks are adapted so core errors reach the caller as
     * NexmoApiError.
     */
    private void earmuff(final boolean earmuffEnabled, final NexmoRequestListener<Void> listener) {
        Log.d(TAG,TAG + ":earmuffState() with earmuffEnabled: " + earmuffEnabled);

        ICoreAPIActionListener<Void> apiListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError e) {
                Log.d(TAG,TAG + (earmuffEnabled ? ":earmuffState": "unearmuff") + ":onError() with error: " + e.toString());
                // The caller's listener is called without a null check, so it must not be null.
                listener.onError(NexmoApiError.fromCoreError(e));
            }

            @Override
            public void onSuccess(Void v) {
                Log.d(TAG,TAG + (earmuffEnabled ?  " earmuffState": " unearmuff") + ":onSuccess()");
                listener.onSuccess(v);
            }
        };
        CoreConversationClient coreConversationClient = NexmoClient.get().getCoreConversationClient();
        // The leg id is the channel's current leg id, or null when the member has no channel or
        // the channel has no leg; the request is still sent with the null id.
        String legId = (channel != null && channel.getLeg() != null) ? channel.getLeg().getId() : null;
        if (earmuffEnabled) {
            coreConversationClient.earmuffMedia(conversationId, legId, memberId, apiListener);
        } else {
            coreConversationClient.unearmuffMedia(conversationId, legId, memberId, apiListener);
        }
    }

    /**
     * Shared by enableMute and disableMute: true suspends and false resumes media through the core
     * client.
     */
    private void mute(final boolean muteEnabled,
                      final NexmoRequestListener<Void> listener) {
        Log.d(TAG,TAG + ":mute() with muteEnabled: " + muteEnabled);

        ICoreAPIActionListener<Void> apiListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError e) {
                Log.d(TAG,TAG + (muteEnabled ? ":mute" : "unmute") + ":onError() with error: " + e.toString());
                listener.onError(NexmoApiError.fromCoreError(e));
            }

            @Override
            public void onSuccess(Void v) {
                Log.d(TAG,TAG + (muteEnabled ? "mute" : "unmute") + ":onSuccess()");
                listener.onSuccess(v);
            }
        };
        CoreConversationClient coreConversationClient = NexmoClient.get().getCoreConversationClient();
        if (muteEnabled) {
            // Only the AUDIO media type is affected, and the request names the conversation alone,
            // with no member or leg id.
            coreConversationClient.suspendMedia(conversationId, EnumSet.of(EMediaType.AUDIO), apiListener);
        } else {
            coreConversationClient.resumeMedia(conversationId, EnumSet.of(EMediaType.AUDIO), apiListener);
        }
    }

    @Override
    public void disableEarmuff(NexmoRequestListener<Void> listener) {
        earmuff(false, listener);
    }

    @Override
    public void disableMute(NexmoRequestListener<Void> listener) {
        mute(false, listener);
    }

    @Override
    public void enableEarmuff(NexmoRequestListener<Void> listener) {
        earmuff(true, listener);
    }

    @Override
    public void enableMute(NexmoRequestListener<Void> listener) {
        mute(true, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NexmoMemberImpl that = (NexmoMemberImpl) o;
        if (!Objects.equals(user, that.user)) {
            return false;
        }
        if (!Objects.equals(memberId, that.memberId)) {
            return false;
        }
        if (!Objects.equals(channel, that.channel)) {
            return false;
        }
        if (!Objects.equals(conversationId, that.conversationId)) {
            return false;
        }
        if (!Objects.equals(media, that.media)) {
            return false;
        }
        return currentState == that.currentState;
    }

    @Override
    public NexmoChannel getChannel() {
        return channel;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public NexmoMemberState getCurrentState() {
        return currentState;
    }

    @Override
    public NexmoMedia getMedia() {
        return media;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public NexmoUser getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, memberId, channel, conversationId, media, currentState);
    }

    @Override
    public String toString() {
        return "NexmoMember{"
                + "user=" + user
                + ", memberId='" + memberId + '\''
                + ", channel=" + channel
                + ", conversationId='" + conversationId + '\''
                + ", media=" + media
                + ", currentState=" + currentState
                + '}';
    }

    /**
     * Appends a leg built from the core leg to the existing channel; the channel must be non-null
     * here.
     */
    public void updateChannel(Leg leg) {
        channel.addLeg(new NexmoLeg(leg));
    }

    /**
     * Marks the current leg as finished by adding a leg with the same id and COMPLETED status.
     * Nothing happens when there is no channel, no current leg, or the current leg already reports
     * COMPLETED.
     */
    public void updateExpired() {
        NexmoLeg currentLeg = (channel != null) ? channel.getLeg() : null;
        if (currentLeg != null && currentLeg.getStatus() != NexmoCallMemberStatus.COMPLETED) {
            channel.addLeg(new NexmoLeg(currentLeg.getId(), NexmoCallMemberStatus.COMPLETED));
        }
    }

    /**
     * Replaces the media object rather than changing it, so a NexmoMedia reference handed out
     * earlier by getMedia is not touched by this call.
     */
    public void updateMedia(boolean enabled, boolean muted, boolean earmuffed) {
        media = new NexmoMedia(enabled, muted, earmuffed);
    }

    /**
     * Only the state is taken from the event; its other fields are ignored.
     */
    public void updateState(MemberEvent event) {
        currentState = NexmoMemberState.fromCoreMemberState(event.getState());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(user, i);
        parcel.writeString(memberId);
        parcel.writeParcelable(channel, i);
        parcel.writeParcelable(media, i);
        // State is written as its ordinal, so it must be non-null and NexmoMemberState's constant
        // order must match on the reading side.
        parcel.writeInt(this.currentState.ordinal());
        parcel.writeString(conversationId);
    }
}
