package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.member.Media;

import java.io.Serializable;
import java.util.Objects;

/**
 * Audio flags for a member. Setters are private, so after construction the flags can only be read.
 */
public class NexmoMedia implements Serializable, Parcelable
{
    private static final String TAG = NexmoMedia.class.getName();
    private boolean enabled;
    private boolean muted;
    private boolean earmuffed;

    private void setEarmuffed(boolean earmuffed)
    {
        this.earmuffed = earmuffed;
    }

    private void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    private void setMuted(boolean muted)
    {
        this.muted = muted;
    }

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the NexmoMedia object passed to the method is the same as this NexmoMedia object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof NexmoMedia)) return false;
        NexmoMedia media = (NexmoMedia) o;
        // Equal only when enabled, muted and earmuffed all match. hashCode uses the same three
        // flags.
        return !(enabled != media.enabled || muted != media.muted || earmuffed != media.earmuffed);
    }

    /**
     * Gets a hash code value for this object
     *
     * @return an int value that is a hash code for this object.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(enabled, muted, earmuffed);
    }

    /**
     * Returns an indicator that if true the audio is earmuffed.
     *
     * @return A boolean indicator for earmuff state.
     */
    public boolean isEarmuffed()
    {
        return this.earmuffed;
    }

    /**
     * Returns an indicator that if true the audio is enabled.
     *
     * @return A boolean indicator for enabled state.
     */
    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Returns an indicator that if true the audio is muted.
     *
     * @return A boolean indicator for mute state.
     */
    public boolean isMuted()
    {
        return this.muted;
    }

    /**
     * Gets the string representation of this instance
     *
     * @return A specially-formatted string describing this instance
     */
    @Override
    public String toString()
    {
        return "NexmoMedia{" +
                "enabled=" + enabled +
                ", muted=" + muted +
                ", earmuffed=" + earmuffed +
                '}';
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents()
    {
        return 0;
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
        // Each flag is written as an int, 1 or 0, in the order enabled, muted, earmuffed. The
        // Parcel constructor reads the same order.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.muted ? 1 : 0);
        dest.writeInt(this.earmuffed ? 1 : 0);
    }

    public NexmoMedia(boolean enabled, boolean muted, boolean earmuffed)
    {
        this.enabled = enabled;
        this.muted = muted;
        this.earmuffed = earmuffed;
    }

    /**
     * mediaCore must be non-null. With no audio settings, all three flags keep their default of
     * false.
     */
    public NexmoMedia(Media mediaCore)
    {
        if (mediaCore.getAudioSettings() != null)
        {
            this.setEnabled(mediaCore.getAudioSettings().isEnabled());
            this.setMuted(mediaCore.getAudioSettings().isMuted());
            this.setEarmuffed(mediaCore.getAudioSettings().isEarmuffed());
        }
    }

    private NexmoMedia(Parcel in)
    {
        // Only the value 1 reads as true; any other int reads as false.
        this.enabled = in.readInt() == 1;
        this.muted = in.readInt() == 1;
        this.earmuffed = in.readInt() == 1;
    }

    public static final Parcelable.Creator<NexmoMedia> CREATOR = new Parcelable.Creator<NexmoMedia>() {
        @Override
        public NexmoMedia createFromParcel(Parcel source)
        {
            return new NexmoMedia(source);
        }

        @Override
        public NexmoMedia[] newArray(int size)
        {
            return new NexmoMedia[size];
        }
    };
}
