package com.obrenor.clientcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class that contains information regarding a specific Event, It can be sent with PUSH.
 */

public class PushEventInfo implements Serializable, Parcelable {

    /**
     * TAG to be used while logging
     */
    private static final String TAG = PushEventInfo.class.getName();
    /**
     * All four fields take part in equals and hashCode, and are parcelled in declaration order.
     */
    private final Conversation conversation;
    private final User fromUser;
    private final User toUser;
    private final Event event;

    @Override
    public boolean equals(Object o) {

        if (o == this) return true;
        if (!(o instanceof PushEventInfo)) {
            return false;
        }

        PushEventInfo other = (PushEventInfo) o;

        // Each field is compared null-safely. The checks run in a different order than in
        // hashCode, but the field set is the same, so equal objects hash equally.
        if (!Objects.equals(this.conversation, other.conversation)) {
            return false;
        }

        if (!Objects.equals(this.fromUser, other.fromUser)) {
            return false;
        }

        if (!Objects.equals(this.event, other.event)) {
            return false;
        }

        return Objects.equals(this.toUser, other.toUser);
    }

    /**
     * Should be used to fetch information regarding the conversation that this event was sent to.
     *
     * @return the {@link Conversation} this event was sent in.
     */
    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Get the event
     *
     * @return the {@link Event} object related to this push notification.
     */
    public Event getEvent() {
        return event;
    }

    /**
     * User that sent the event
     *
     * @return the {@link User} object which initiated this event.
     */
    public User getFromUser() {
        return fromUser;
    }

    /**
     * Related user for the event
     *
     * @return the {@link User} object which is a part of this event.
     */
    public User getToUser() {
        return toUser;
    }

    @Override
    public int hashCode() {
        // Combines field hashes with 31, and null fields add 0. With every field null the result
        // is 0.
        int result = conversation != null ? conversation.hashCode() : 0;
        result = 31 * result + (fromUser != null ? fromUser.hashCode() : 0);
        result = 31 * result + (toUser != null ? toUser.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: conversation,
        // fromUser, toUser, event. Swapping any two corrupts unparcelling.
        dest.writeParcelable(this.conversation, flags);
        dest.writeParcelable(this.fromUser, flags);
        dest.writeParcelable(this.toUser, flags);
        dest.writeParcelable(this.event, flags);
    }

    /**
     * The object main constructor
     *
     * @param conversation related {@link Conversation} to this event.
     * @param fromUser user that invoked this event.
     * @param toUser related {@link User} to this event.
     * @param event the {@link Event}
     */
    public PushEventInfo(Conversation conversation, User fromUser, User toUser, Event event) {
        // Runs on every construction. The event is not part of the message.
        Log.logCritical(TAG, "PushEventInfo:PushEventInfo() with conversation: " + conversation + " fromUser: " + fromUser + " toUser: " + toUser);
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.event = event;
    }

    /**
     * Reads back in the order writeToParcel wrote. Any of the four may come back null.
     */
    private PushEventInfo(Parcel in) {
        this.conversation = in.readParcelable(Conversation.class.getClassLoader());
        this.fromUser = in.readParcelable(User.class.getClassLoader());
        this.toUser = in.readParcelable(User.class.getClassLoader());
        this.event = in.readParcelable(User.class.getClassLoader());
        Log.logDebug(TAG, "parcel ctr: " + toString());
    }

    /**
     * Parcelable requires a static field named exactly CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<PushEventInfo> CREATOR = new Parcelable.Creator<PushEventInfo>() {
        @Override
        public PushEventInfo createFromParcel(Parcel source) {
            return new PushEventInfo(source);
        }

        @Override
        public PushEventInfo[] newArray(int size) {
            return new PushEventInfo[size];
        }
    };
}
