/*
 * Immutable pair of a leg ID and its call member status, built directly, from a core Leg, or from
 * a Parcel. equals and hashCode compare both fields and accept null in either. The status crosses
 * the Parcel as text: writeToParcel stores its toString form and the Parcel constructor rebuilds
 * it with NexmoCallMemberStatus.fromString, so those two must stay inverse of each other.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.member.Leg;

import java.util.Objects;

public class NexmoLeg implements Parcelable
{
    private final String id;
    private final NexmoCallMemberStatus status;

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof NexmoLeg)) return false;
        NexmoLeg leg = (NexmoLeg) o;
        if (!Objects.equals(id, leg.id)) return false;
        return Objects.equals(status, leg.status);
    }

    public String getId()
    {
        return id;
    }

    public NexmoCallMemberStatus getStatus()
    {
        return status;
    }

    @Override
    public int hashCode()
    {
        // A null field adds 0, so a leg with both fields null hashes to 0, matching equals, which
        // treats two nulls as equal.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "Leg{" +
                "id='" + id + '\'' +
                ", status='" + status +'\'' +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        // status must be non-null here because toString is called on it directly; a null id is
        // written as is.
        dest.writeString(this.status.toString());
    }

    /**
     * Private, so this path is reached only through CREATOR; it reads the ID and then the status,
     * matching writeToParcel.
     */
    private NexmoLeg(Parcel in)
    {
        this.id = in.readString();
        this.status = NexmoCallMemberStatus.fromString(in.readString());
    }

    public static final Parcelable.Creator<NexmoLeg> CREATOR = new Parcelable.Creator<NexmoLeg>() {
        @Override
        public NexmoLeg createFromParcel(Parcel in)
        {
            return new NexmoLeg(in);
        }

        @Override
        public NexmoLeg[] newArray(int size)
        {
            return new NexmoLeg[size];
        }
    };

    public NexmoLeg(String id, NexmoCallMemberStatus status)
    {
        this.id = id;
        this.status = status;
    }

    /**
     * Copies the core leg's ID and status unchanged; coreLeg itself must not be null.
     */
    public NexmoLeg(Leg coreLeg)
    {
        this(coreLeg.getId(), coreLeg.getStatus());
    }
}
