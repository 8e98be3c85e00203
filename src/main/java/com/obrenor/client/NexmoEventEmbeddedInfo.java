package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.EventEmbeddedInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Carries the user who triggered an event. NexmoUser must be Parcelable, because writeToParcel
 * hands it to writeParcelable.
 */
public class NexmoEventEmbeddedInfo implements Serializable, Parcelable
{
    private final NexmoUser user;

    /**
     * Constructs a new instance from user parameter
     *
     * @param user The user who triggered the event.
     */
    public NexmoEventEmbeddedInfo(NexmoUser user)
    {
        this.user = user;
    }

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the object passed to the method is equal to this object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoEventEmbeddedInfo eventEmbeddedInfo = (NexmoEventEmbeddedInfo) o;
        // Equality depends only on the user. A null user makes this throw NullPointerException,
        // although hashCode and toString accept null.
        return user.equals(eventEmbeddedInfo.user);
    }

    /**
     * Retrieves the user who triggered this event.
     *
     * @return The NexmoUser instance which triggered this event.
     */
    public NexmoUser getUser()
    {
        return user;
    }

    /**
     * Gets a hash code value for this object
     *
     * @return Hash code value for this object
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(user);
    }

    /**
     * Gets the string representation of this instance
     *
     * @return A specially-formatted string describing this instance
     */
    @Override
    public String toString()
    {
        return "NexmoEventEmbeddedInfo{" +
                "user=" + user +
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
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel holds only the user. The Parcel constructor must read back exactly this one
        // value.
        dest.writeParcelable(this.user, flags);
    }

    public NexmoEventEmbeddedInfo(Parcel in)
    {
        // NexmoUser's class loader is used to resolve the class name stored by writeParcelable.
        this.user = in.readParcelable(NexmoUser.class.getClassLoader());
    }

    /**
     * Creates Parcelable
     */
    public static final Parcelable.Creator<NexmoEventEmbeddedInfo> CREATOR = new Parcelable.Creator<NexmoEventEmbeddedInfo>() {
        @Override
        public NexmoEventEmbeddedInfo createFromParcel(Parcel source)
        {
            return new NexmoEventEmbeddedInfo(source);
        }

        @Override
        public NexmoEventEmbeddedInfo[] newArray(int size)
        {
            return new NexmoEventEmbeddedInfo[size];
        }
    };

    public NexmoEventEmbeddedInfo(EventEmbeddedInfo coreEventEmbeddedInfo)
    {
        // coreEventEmbeddedInfo must be non-null. Its user is wrapped in a new NexmoUser.
        this(new NexmoUser(coreEventEmbeddedInfo.getUser()));
    }
}
