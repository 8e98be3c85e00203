package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MEDIA_ACTION event holding an action type and state.
 */
public class NexmoMediaActionEvent extends NexmoEvent
{
    private final static String TAG = NexmoMediaActionEvent.class.getSimpleName();
    private final NexmoMediaActionState mediaState;
    private final NexmoMediaActionType mediaType;

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the NexmoMediaActionEvent object passed to the method is the same as this NexmoMediaActionEvent object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base event fields must match before the action state and type are compared.
        if (!super.equals(o)) return false;

        NexmoMediaActionEvent that = (NexmoMediaActionEvent) o;

        if (mediaState != that.mediaState) return false;
        return mediaType == that.mediaType;
    }

    public NexmoMediaActionState getMediaActionState()
    {
        return mediaState;
    }

    public NexmoMediaActionType getMediaActionType()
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
        // mediaState and mediaType must be non-null, or hashCode and writeToParcel throw
        // NullPointerException.
        result = 31 * result + mediaState.hashCode();
        result = 31 * result + mediaType.hashCode();
        return result;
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
        // Both enums are written as ordinals after the base fields, state first and then type.
        // Reordering enum constants changes what the reader decodes.
        dest.writeInt(this.mediaState.ordinal());
        dest.writeInt(this.mediaType.ordinal());
    }

    /**
     * Arguments come as type then state, the reverse of the Parcel order.
     */
    public NexmoMediaActionEvent(int sequenceNumber,
                          String timeStamp,
                          String initiatorId,
                          NexmoEventEmbeddedInfo embeddedInfo,
                          NexmoMediaActionType type,
                          NexmoMediaActionState state,
                          NexmoConversation conversation)
    {
        super(NexmoEventType.MEDIA_ACTION, sequenceNumber, timeStamp, initiatorId, embeddedInfo, conversation);
        this.mediaType = type;
        this.mediaState = state;
    }

    private NexmoMediaActionEvent(Parcel in)
    {
        super(in);
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.mediaState = NexmoMediaActionState.values()[in.readInt()];
        this.mediaType = NexmoMediaActionType.values()[in.readInt()];
    }

    public static final Parcelable.Creator<NexmoMediaActionEvent> CREATOR = new Parcelable.Creator<NexmoMediaActionEvent>() {
        @Override
        public NexmoMediaActionEvent createFromParcel(Parcel source)
        {
            return new NexmoMediaActionEvent(source);
        }

        @Override
        public NexmoMediaActionEvent[] newArray(int size)
        {
            return new NexmoMediaActionEvent[size];
        }
    };
}
