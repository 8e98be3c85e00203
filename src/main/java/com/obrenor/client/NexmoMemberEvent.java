/*
 * Wraps a core member event as a parcelable conversation event of type MEMBER, adding the member's
 * state, channel, member id and inviter to the base event fields. An instance comes either from a
 * core MemberEvent plus a conversation id and member id supplied by the caller, or from a Parcel
 * written by writeToParcel. Parcel reads and writes must keep the same order, base fields first,
 * and the state travels as its enum ordinal.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

/**
 * The Nexmo Member Event class
 */
public class NexmoMemberEvent extends NexmoEvent {
    /**
     * Rebuilds events through the private Parcel constructor; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<NexmoMemberEvent> CREATOR = new Parcelable.Creator<NexmoMemberEvent>() {
        @Override
        public NexmoMemberEvent createFromParcel(Parcel parcel) {
            return new NexmoMemberEvent(parcel);
        }

        @Override
        public NexmoMemberEvent[] newArray(int i) {
            return new NexmoMemberEvent[i];
        }
    };
    private static final String TAG = NexmoMemberEvent.class.getName();
    private final NexmoMemberState state;
    private final NexmoChannel channel;
    private final String memberId;
    private final String invitedBy;

    public NexmoMemberEvent(MemberEvent memberEvent,
                            String conversationId,
                            String memberId,
                            NexmoConversation context) {
        // The sequence id is narrowed with intValue(), and embedded info is wrapped only when the
        // core event has it, so the base event may hold null there.
        super(NexmoEventType.MEMBER,
                memberEvent.getSequenceId().intValue(),
                memberEvent.getTimestamp(),
                conversationId,
                memberEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(memberEvent.getEventEmbeddedInfo()) : null,
                context);
        this.memberId = memberId;
        this.state = NexmoMemberState.fromCoreMemberState(memberEvent.getState());
        this.channel = new NexmoChannel(memberEvent.getChannel());
        this.invitedBy = memberEvent.getInvitedBy();
    }

    /**
     * super(parcel) consumes the base event fields first, so the reads below start exactly where
     * NexmoEvent.writeToParcel stopped.
     */
    private NexmoMemberEvent(Parcel parcel) {
        super(parcel);
        // The state arrives as an ordinal index, so NexmoMemberState must keep the same constant
        // order on the writing and reading sides; an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        this.state = NexmoMemberState.values()[parcel.readInt()];
        this.channel = parcel.readParcelable(NexmoChannel.class.getClassLoader());
        this.memberId = parcel.readString();
        this.invitedBy = parcel.readString();
        Log.d(TAG,"parcel ctr: " + this.toString());
    }

    public NexmoChannel getChannel() {
        return channel;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    public String getMemberId() {
        return memberId;
    }

    public NexmoMemberState getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain NexmoMemberEvent, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if(!super.equals(o))
            return false;
        NexmoMemberEvent that = (NexmoMemberEvent) o;
        if (!Objects.equals(invitedBy, that.invitedBy)) {
            return false;
        }
        if (state != that.state) {
            return false;
        }
        if (!Objects.equals(channel, that.channel)) {
            return false;
        }
        return Objects.equals(memberId, that.memberId);
    }

    @Override
    public int hashCode() {
        // Folds in the base hash so that events equal under equals, which also checks
        // super.equals, hash alike.
        return Objects.hash(super.hashCode(), state, channel, memberId, invitedBy);
    }

    @Override
    public String toString() {
        return "NexmoMemberEvent{"
                + "state=" + state
                + ", channel=" + channel
                + ", memberId='" + memberId + '\''
                + ", invitedBy='" + invitedBy + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // same order as the Parcel constructor reads
        parcel.writeInt(state.ordinal());
        parcel.writeParcelable(channel, i);
        parcel.writeString(memberId);
        parcel.writeString(invitedBy);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
