package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.member.Leg;

import java.util.Arrays;

/**
 * A LEG_STATUS event carrying the leg's history of states. The newest state is the last element.
 */
public class NexmoLegStatusEvent extends NexmoEvent
{
    private final Leg[] history;

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the NexmoLegStatusEvent object passed to the method is the same as this NexmoLegStatusEvent object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base event fields are compared first, so two events differing only in base fields are
        // unequal.
        if (!super.equals(o)) return false;

        NexmoLegStatusEvent that = (NexmoLegStatusEvent) o;

        // Compares element by element using Leg.equals. Two null histories are equal.
        return Arrays.equals(history, that.history);
    }

    /**
     * Fetches the current LegStatus
     *
     * @return - The current Leg status
     */
    public Leg getCurrent()
    {
        // Null or empty history yields null. Otherwise the last element is current, for example
        // history[2] when there are three entries.
        if ((this.history != null) && (this.history.length > 0))
        {
            return this.history[this.history.length - 1];
        }
        return null;
    }

    /**
     * Fetches history of Leg status
     *
     * @return - the history of Leg status
     */
    public Leg[] getHistory()
    {
        // Returns the stored array itself, so changes made by the caller show in this event.
        return history;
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
        result = 31 * result + Arrays.hashCode(history);
        return result;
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
        // History is written after the base fields. The Parcel constructor reads it in that same
        // order after super(in).
        dest.writeArray(this.history);
    }

    private NexmoLegStatusEvent(Parcel in)
    {
        super(in);
        // readArray returns a plain Object[], so the elements are copied into a Leg[]
        Object[] values = in.readArray(Leg.class.getClassLoader());
        // A null array stays null. An element that is not a Leg makes the copy throw
        // ArrayStoreException.
        this.history = values == null ? null : Arrays.copyOf(values, values.length, Leg[].class);
    }

    public static final Parcelable.Creator<NexmoLegStatusEvent> CREATOR = new Parcelable.Creator<NexmoLegStatusEvent>() {
        @Override
        public NexmoLegStatusEvent createFromParcel(Parcel source)
        {
            return new NexmoLegStatusEvent(source);
        }

        @Override
        public NexmoLegStatusEvent[] newArray(int size)
        {
            return new NexmoLegStatusEvent[size];
        }
    };

    public NexmoLegStatusEvent(int sequenceNumber,
                        String timeStamp,
                        String initiatorId,
                        NexmoEventEmbeddedInfo initiator,
                        Leg[] history, NexmoConversation conversation)
    {
        super(NexmoEventType.LEG_STATUS, sequenceNumber, timeStamp, initiatorId, initiator, conversation);

        this.history = history;
    }

    public NexmoLegStatusEvent(LegStatusEvent coreLegStatusEvent, String initiatorId, NexmoEventEmbeddedInfo initiator, NexmoConversation conversation)
    {
        // A null sequence id throws NullPointerException when it is unboxed.
        this(coreLegStatusEvent.getSequenceId().intValue(),
                coreLegStatusEvent.getTimestamp(),
                initiatorId,
                initiator,
                coreLegStatusEvent.getHistory(),
                conversation);
    }
}
