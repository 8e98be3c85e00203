/*
 * Describes a change to one member of a conversation: the member's id, a raw state string, who
 * invited them, the user, timestamps, the channel, three audio flags, an initiator and a client
 * reference. It is an event of type MEMBER. Two getters derive their values instead of returning
 * fields. getState converts the raw string through EMemberState on every call, and getMedia builds
 * a new Media from the three flags. Parcelling writes the superclass first, then the fields in one
 * fixed order, and the private Parcel constructor must read them in that same order.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.member.Audio;
import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Initiator;
import com.obrenor.clientcore.model.member.Media;
import com.obrenor.clientcore.model.member.MemberTimeStamp;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

public class MemberEvent extends Event {

    public static final Parcelable.Creator<MemberEvent> CREATOR = new Parcelable.Creator<MemberEvent>() {
        public MemberEvent createFromParcel(Parcel source) {
            return new MemberEvent(source);
        }

        public MemberEvent[] newArray(int size) {
            return new MemberEvent[size];
        }
    };

    private static final String TAG = MemberEvent.class.getName();

    private final String memberId;
    /**
     * The state is kept as the raw string. equals, hashCode and the parcel all use the string, and
     * only getState turns it into an enum.
     */
    private final String state;
    private final String invitedBy;
    private final User user;
    private final MemberTimeStamp memberTimeStamp;
    private final Channel channel;
    private final boolean mediaEnabled;
    private final boolean muted;
    private final boolean earmuffed;

    private final Initiator initiator;
    private final String clientReference;

    public MemberEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo,
                       String memberId, String state, String invitedBy,
                       User user, MemberTimeStamp memberTimeStamp, Channel channel, boolean mediaEnabled, boolean muted, boolean earmuffed, Initiator initiator, String clientReference) {
        super(EEventType.MEMBER, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);

        // This logs the user, timestamp and channel objects through their toString methods at
        // debug level.
        Log.d(TAG, "MemberEvent ctr with memberId = "+ memberId +" state = "+ state +" invitedBy = "+ invitedBy + " user = "+user+" memberTimeStamp = "+memberTimeStamp+" channel = "+channel);

        this.memberId = memberId;
        this.state = state;
        this.invitedBy = invitedBy;
        this.user = user;
        this.memberTimeStamp = memberTimeStamp;
        this.channel = channel;
        this.mediaEnabled = mediaEnabled;
        this.muted = muted;
        this.earmuffed = earmuffed;
        this.initiator = initiator;
        this.clientReference = clientReference;
    }

    /**
     * The superclass is compared first. Then seven object fields are compared with null-safe
     * Objects.equals, and then the three flags. clientReference is not compared, and hashCode also
     * leaves it out, so the two stay consistent.
     */
    public boolean equals(Object obj) {
        boolean retVal = true;

        if (obj == this) {
            return true;
        } else if (!(obj instanceof MemberEvent)) {
            return false;
        } else {
            MemberEvent rhs = (MemberEvent) obj;

            if(!(super.equals(rhs))) {
                return false;
            } else if (!Objects.equals(this.memberId, rhs.memberId)) {
                return false;
            } else if (!Objects.equals(this.state, rhs.state)) {
                return false;
            } else if (!Objects.equals(this.invitedBy, rhs.invitedBy)) {
                return false;
            } else if (!Objects.equals(this.user, rhs.user)) {
                return false;
            } else if (!Objects.equals(this.memberTimeStamp, rhs.memberTimeStamp)) {
                return false;
            } else if (!Objects.equals(this.channel, rhs.channel)) {
                return false;
            } else if (!Objects.equals(this.initiator, rhs.initiator)) {
                return false;
            } else if (this.mediaEnabled != rhs.mediaEnabled) {
                return false;
            } else if (this.muted !=  rhs.muted) {
                return false;
            } else if (this.earmuffed != rhs.earmuffed) {
                return false;
            } else {
                return retVal;
            }
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public String getClientReference() {
        return clientReference;
    }

    public Initiator getInitiator() {
        return initiator;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    /**
     * This returns null when there is no channel, and otherwise takes the id from the channel.
     */
    public String getKnockingId() {
        if (channel != null) {
            return channel.getKnockingId();
        } else {
            return null;
        }
    }

    /**
     * Each call builds a new Media from the current flags. The flags are passed in the order
     * earmuffed, mediaEnabled, muted.
     */
    public Media getMedia() {
        return new Media(new Audio(isEarmuffed(), isMediaEnabled(), isMuted()));
    }

    public String getMemberId() {
        return memberId;
    }

    public MemberTimeStamp getMemberTimeStamp() {
        return memberTimeStamp;
    }

    /**
     * The conversion runs on every call. What an unknown or null string maps to is decided by
     * EMemberState.getState.
     */
    public EMemberState getState() {
        return EMemberState.getState(state);
    }

    public User getUser() {
        return user;
    }

    /**
     * This folds in the same ten fields that equals checks. Each step multiplies by 31, a null
     * counts as 0 and a true flag counts as 1. For example, the flags true, false, true add 1,
     * then 0, then 1 at their steps.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.memberId != null ? this.memberId.hashCode() : 0);
        result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
        result = 31 * result + (this.invitedBy != null ? this.invitedBy.hashCode() : 0);
        result = 31 * result + (this.user != null ? this.user.hashCode() : 0);
        result = 31 * result + (this.memberTimeStamp != null ? this.memberTimeStamp.hashCode() : 0);
        result = 31 * result + (this.channel != null ? this.channel.hashCode() : 0);
        result = 31 * result + (this.mediaEnabled ? 1 : 0);
        result = 31 * result + (this.muted ? 1 : 0);
        result = 31 * result + (this.earmuffed ? 1 : 0);
        result = 31 * result + (this.initiator != null ? this.initiator.hashCode() : 0);
        return result;
    }

    public boolean isEarmuffed() {
        return earmuffed;
    }

    public boolean isMediaEnabled() {
        return mediaEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public String toString() {
        return "MemberEvent{" + "memberId='" + this.memberId + '\'' + ", state='" + this.state + '\'' + ", invitedBy='" + this.invitedBy + '\'' + ", user=" + this.user + ", memberTimeStamp=" + this.memberTimeStamp + ", channel=" + this.channel + ", channel=" + this.initiator +", mediaEnabled=" + this.mediaEnabled + ", muted=" + this.muted + ", earmuffed=" + this.earmuffed + ", clientReference=" + this.clientReference + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberId);
        dest.writeString(this.state);
        dest.writeString(this.invitedBy);
        // writeParcelable records each object's class along with its data, so the reader needs a
        // class loader that can find that class. A null object is written as a null marker.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.memberTimeStamp, flags);
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.initiator, flags);
        // The flags come after the four parcelables as one byte each, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.mediaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.earmuffed ? (byte) 1 : (byte) 0);
        // clientReference is written last, and the Parcel constructor reads it last.
        dest.writeString(this.clientReference);
    }

    private MemberEvent(Parcel in) {
        super(in);
        this.memberId = in.readString();
        this.state = in.readString();
        this.invitedBy = in.readString();
        // Each read passes the class loader of its own type, so the parcel can rebuild the nested
        // object.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.memberTimeStamp = in.readParcelable(MemberTimeStamp.class.getClassLoader());
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.initiator = in.readParcelable(Initiator.class.getClassLoader());
        this.mediaEnabled = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        this.earmuffed = in.readByte() != 0;
        this.clientReference = in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public int describeContents() {
        return 0;
    }
}
