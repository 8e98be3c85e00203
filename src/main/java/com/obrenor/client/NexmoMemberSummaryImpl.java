/*
 * Holds a lightweight view of a conversation member, with final fields for user, member id,
 * conversation id and state and no channel or media. It is built from explicit values, a core
 * MemberEvent, a core MemberSummary with a caller-supplied conversation id, or a Parcel; the event
 * and summary forms delegate to the explicit-value constructor. Equality and hashing cover all
 * four fields, and parcels carry the state as its enum ordinal.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.MemberSummary;

import java.util.Objects;

/**
 * The representation Of Nexmo Member of Nexmo Conversation
 */
public class NexmoMemberSummaryImpl implements NexmoMemberSummary {
    public static final Parcelable.Creator<NexmoMemberSummaryImpl> CREATOR = new Parcelable.Creator<NexmoMemberSummaryImpl>() {
        @Override
        public NexmoMemberSummaryImpl createFromParcel(Parcel parcel) {
            return new NexmoMemberSummaryImpl(parcel);
        }

        @Override
        public NexmoMemberSummaryImpl[] newArray(int i) {
            return new NexmoMemberSummaryImpl[i];
        }
    };

    private final NexmoUser user;
    private final String memberId;
    private final String conversationId;
    private final NexmoMemberState currentState;

    public NexmoMemberSummaryImpl(NexmoUser user,
                                  String memberId,
                                  String conversationId,
                                  NexmoMemberState state) {
        this.user = user;
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.currentState = state;
    }

    /**
     * Uses only the user, member id, conversation id and state from the event.
     */
    public NexmoMemberSummaryImpl(MemberEvent event) {
        this(new NexmoUser(event.getUser()),
                event.getMemberId(),
                event.getConversationId(),
                NexmoMemberState.fromCoreMemberState(event.getState()));
    }

    /**
     * The conversation id comes from the caller rather than from the summary; the state string
     * goes through EMemberState.valueOf, which throws IllegalArgumentException unless it matches a
     * constant name exactly.
     */
    public NexmoMemberSummaryImpl(MemberSummary memberSummary, String conversationId) {
        this(new NexmoUser(memberSummary.getUser()),
                memberSummary.getMemberId(),
                conversationId,
                NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(memberSummary.getState())));
    }

    /**
     * Reads user, member id, conversation id and state ordinal in the same order writeToParcel
     * writes them; an ordinal outside NexmoMemberState's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public NexmoMemberSummaryImpl(Parcel in) {
        this.user = in.readParcelable(NexmoUser.class.getClassLoader());
        this.memberId = in.readString();
        this.conversationId = in.readString();
        this.currentState = NexmoMemberState.values()[in.readInt()];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison keeps subclass instances from equalling this class even when
        // their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NexmoMemberSummaryImpl that = (NexmoMemberSummaryImpl) o;
        if (!Objects.equals(user, that.user)) {
            return false;
        }
        if (!Objects.equals(memberId, that.memberId)) {
            return false;
        }
        if (!Objects.equals(conversationId, that.conversationId)) {
            return false;
        }
        return currentState == that.currentState;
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
    public String getMemberId() {
        return memberId;
    }

    @Override
    public NexmoUser getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, memberId, conversationId, currentState);
    }

    @Override
    public String toString() {
        return "NexmoMemberSummary{"
                + "user=" + user
                + ", memberId='" + memberId + '\''
                + ", conversationId='" + conversationId + '\''
                + ", currentState=" + currentState
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(user, i);
        parcel.writeString(memberId);
        parcel.writeString(conversationId);
        // A null state fails here with NullPointerException, so every summary being parcelled
        // needs a state.
        parcel.writeInt(this.currentState.ordinal());
    }
}
