/*
 * Records a member's media change in a conversation: the media type and state, plus muted and
 * earmuffed flags. It is an event of type MEDIA and round-trips through Android Parcels.
 * writeToParcel and the private Parcel constructor handle the superclass fields first, then these
 * four fields in one fixed order. equals and hashCode are built from the same fields, the
 * superclass part plus mediaType and mediaState, so they stay consistent.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.utils.logger.Log;

public class MediaEvent extends Event {

    private static final String eventName = "member:media";

    /**
     * This static method returns the same text as eventName, so a caller can get the name without
     * an instance.
     */
    public static String getEventName() {
        return "member:media";
    }

    public static final Parcelable.Creator<MediaEvent> CREATOR = new Parcelable.Creator<MediaEvent>() {
        public MediaEvent createFromParcel(Parcel source) {
            return new MediaEvent(source);
        }

        public MediaEvent[] newArray(int size) {
            return new MediaEvent[size];
        }
    };

    private static final String TAG = MediaEvent.class.getName();

    private final EMediaType mediaType;
    private final EMediaState mediaState;
    private final boolean muted;
    private final boolean earmuffed;

    public MediaEvent(Integer sequenceId, String fromMemberId, String conversationId, String timestamp, EventEmbeddedInfo embeddedInfo, EMediaType mediaType,
                      EMediaState mediaState, boolean muted, boolean earmuffed) {
        super(EEventType.MEDIA, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.mediaType = mediaType;
        this.mediaState = mediaState;
        this.muted = muted;
        this.earmuffed = earmuffed;

        Log.d(TAG, toString());
    }

    /**
     * The checks run in order: identity, type, superclass equality, mediaType, then mediaState.
     * Each check of a field treats null as equal only to null. The muted and earmuffed flags are
     * not compared, so two events that differ only in those flags are equal.
     */
    public boolean equals(Object obj) {
        boolean retVal = true;

        if (obj == this) {
            return true;
        } else if (!(obj instanceof MediaEvent)) {
            return false;
        } else {
            MediaEvent rhs = (MediaEvent) obj;

            if(!(super.equals(obj))) {
                return false;
            } else if (this.mediaType != null ? !this.mediaType.equals(rhs.mediaType) : rhs.mediaType != null) {
                return false;
            } else {
                // retVal starts as true, so when both mediaState values are null the result stays
                // true.
                if (this.mediaState != null) {
                    retVal = this.mediaState.equals(rhs.mediaState);
                } else if (rhs.mediaState != null) {
                    retVal = false;
                }

                return retVal;
            }
        }
    }

    public EMediaState getMediaState() {
        return mediaState;
    }

    public EMediaType getMediaType() {
        return mediaType;
    }

    /**
     * This uses the same fields as equals, so equal events get equal hashes. For example, with
     * both fields null the result is 31 * (31 * h + 0) + 0 = 961 * h, where h is the superclass
     * hash.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.mediaType != null ? this.mediaType.hashCode() : 0);
        result = 31 * result + (this.mediaState != null ? this.mediaState.hashCode() : 0);
        return result;
    }

    public boolean isEarmuffed() {
        return earmuffed;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The text holds only the type and the state, not the flags or the superclass fields.
     */
    public String toString() {
        return "MediaEvent{" + "mediaType=" + this.mediaType + ", mediaState=" + this.mediaState + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.mediaType);
        dest.writeSerializable(this.mediaState);
        // Each flag takes one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.earmuffed ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads follow writeToParcel exactly: the superclass, the two enums, then the two flag
     * bytes.
     */
    private MediaEvent(Parcel in) {
        super(in);
        this.mediaType = (EMediaType) in.readSerializable();
        this.mediaState = (EMediaState) in.readSerializable();
        this.muted = in.readByte() != 0;
        this.earmuffed = in.readByte() != 0;

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public int describeContents() {
        return 0;
    }
}
