/*
 * Carries a media action that one member sends to another in a conversation, as an event of type
 * MEDIA_ACTION, and crosses Android process boundaries as a Parcelable. The superclass holds the
 * shared event fields, and this class adds the target member, the action type and its state.
 * CREATOR rebuilds instances only through the private Parcel constructor, so that constructor must
 * read the fields in the same order that writeToParcel writes them.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.utils.logger.Log;

public class MediaActionEvent extends Event {

    /**
     * Android finds this static field by name when it unparcels, and createFromParcel hands the
     * work to the private Parcel constructor.
     */
    public static final Parcelable.Creator<MediaActionEvent> CREATOR = new Parcelable.Creator<MediaActionEvent>() {
        public MediaActionEvent createFromParcel(Parcel source) {
            return new MediaActionEvent(source);
        }

        public MediaActionEvent[] newArray(int size) {
            return new MediaActionEvent[size];
        }
    };

    private static final String TAG = MediaActionEvent.class.getName();

    /**
     * There is no public getter for this field, so outside code sees it only in toString and in
     * the parcel.
     */
    private final String toMemberId;
    private final EMediaActionEventType mediaActionEventType;
    private final EMediaActionState state;

    public MediaActionEvent(Integer sequenceId, String fromMemberId, String toMemberId, String conversationId, String timestamp, EventEmbeddedInfo embedsInfo, EMediaActionEventType eMediaActionEventType, EMediaActionState state) {
        super(EEventType.MEDIA_ACTION, sequenceId, fromMemberId, conversationId, timestamp, embedsInfo);

        Log.d(TAG, TAG + " ctr with sequenceId: " + sequenceId + " fromMemberId: " + fromMemberId + " toMemberId:" + toMemberId + " conversationId:" + conversationId +
                " timestamp: " + timestamp + " mediaActionEventType:" + eMediaActionEventType + " EMediaActionState:" + state);

        this.toMemberId = toMemberId;
        this.mediaActionEventType = eMediaActionEventType;
        this.state = state;
    }

    private String getToMemberId() {
        return toMemberId;
    }

    public final EMediaActionEventType getMediaActionEventType() {
        return mediaActionEventType;
    }

    public final EMediaActionState getState() {
        return state;
    }

    public String toString() {
        return TAG + "{toMemberId='" + this.getToMemberId() + "', fromMemberId='" + this.getFromMemberId() + "', " + "timestamp=" + this.getTimestamp() + "', EMediaActionEventType=" + this.mediaActionEventType + "', EMediaActionState=" + this.state + "}";
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first because the Parcel constructor calls super(in) before it
        // reads these three values. Reordering either side would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.toMemberId);
        // The enums are written as Serializable values, and readSerializable casts them back to
        // their enum types.
        dest.writeSerializable(this.mediaActionEventType);
        dest.writeSerializable(this.state);
    }

    private MediaActionEvent(Parcel in) {
        super(in);
        this.toMemberId = in.readString();
        this.mediaActionEventType = (EMediaActionEventType) in.readSerializable();
        this.state = (EMediaActionState) in.readSerializable();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
