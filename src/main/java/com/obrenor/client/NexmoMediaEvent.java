package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MEDIA event. Its media type is fixed, but the state can change through setMediaState.
 */
public class NexmoMediaEvent extends NexmoEvent
{
    private final static String TAG = NexmoMediaEvent.class.getSimpleName();
    private final NexmoMediaType mediaType;
    private NexmoMediaState mediaState;

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the NexmoMediaEvent object passed to the method is the same as this NexmoMediaEvent object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoMediaEvent that = (NexmoMediaEvent) o;

        // mediaState takes part in equals and hashCode. Changing it while the event sits in a hash
        // set or map breaks lookups.
        if (mediaState != that.mediaState) return false;
        return mediaType == that.mediaType;
    }

    public NexmoMediaState getMediaState()
    {
        return mediaState;
    }

    public NexmoMediaType getMediaType()
    {
        return mediaType;
    }

    /**
     * Gets a hash code value for this object
     *
     * @return an int value that is a hash code for this object.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + mediaState.hashCode();
        result = 31 * result + mediaType.hashCode();
        return result;
    }

    /**
     * A null state makes hashCode and writeToParcel throw NullPointerException.
     */
    public void setMediaState(NexmoMediaState state)
    {
        this.mediaState = state;
    }

    /**
     * Gets the string representation of this instance
     *
     * @return A specially-formatted string describing this instance
     */
    @Override
    public String toString()
    {
        return TAG + "{" +
                super.toString() + '\'' +
                ", mediaState='" + mediaState + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // State is written before type, as ordinals after the base fields. The Parcel constructor
        // reads the same order.
        dest.writeInt(this.mediaState.ordinal());
        dest.writeInt(this.mediaType.ordinal());
    }

    /**
     * Arguments come as type then state, the reverse of the Parcel order.
     */
    public NexmoMediaEvent(int sequenceNumber,
                    String timeStamp,
                    String initiatorId,
                    NexmoEventEmbeddedInfo embeddedInfo,
                    NexmoMediaType type,
                    NexmoMediaState state, NexmoConversation conversation)
    {
        super(NexmoEventType.MEDIA, sequenceNumber, timeStamp, initiatorId, embeddedInfo, conversation);
        this.mediaType = type;
        this.mediaState = state;
    }

    private NexmoMediaEvent(Parcel in)
    {
        super(in);
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        mediaState = NexmoMediaState.values()[in.readInt()];
        mediaType = NexmoMediaType.values()[in.readInt()];
    }

    public static final Parcelable.Creator<NexmoMediaEvent> CREATOR = new Parcelable.Creator<NexmoMediaEvent>() {
        @Override
        public NexmoMediaEvent createFromParcel(Parcel source)
        {
            return new NexmoMediaEvent(source);
        }

        @Override
        public NexmoMediaEvent[] newArray(int size)
        {
            return new NexmoMediaEvent[size];
        }
    };
}
