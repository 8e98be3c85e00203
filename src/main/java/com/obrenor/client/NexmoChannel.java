/*
 * Holds a call channel's type, optional from and to directions and a growing array of legs, built
 * from a core Channel, from parts or from a Parcel. The core conversion turns each core leg into a
 * NexmoLeg and fills a missing status with UNKNOWN. addLeg appends and getLeg returns the most
 * recently appended leg, so the array order records arrival. equals and hashCode cover all four
 * fields, with legs compared element by element.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NexmoChannel implements Serializable, Parcelable {
    private static final String TAG = "NexmoChannel";
    private final NexmoChannelType type;
    private final NexmoDirection from;
    private final NexmoDirection to;
    /**
     * Not final because addLeg replaces the array; may be null when passed in directly.
     */
    private NexmoLeg[] legs;

    public NexmoChannel(Channel channel){

        // A null from or to stays null instead of being wrapped.
        this(NexmoChannelType.fromCoreChannelType(channel.getType()),
                channel.getFrom() == null?null: new NexmoDirection(channel.getFrom()),
                channel.getTo() == null?null: new NexmoDirection(channel.getTo()),
                convertLegsToNexmoLegs(channel.getLegs())
        );
    }

    private static NexmoLeg[] convertLegsToNexmoLegs(Leg[] coreLegs){
        List<NexmoLeg> nexmoLegs= new ArrayList<>();

        // A null or empty core array yields an empty array, never null.
        if(coreLegs != null && coreLegs.length > 0){
            for (Leg leg:coreLegs){

                // A leg with a null status becomes UNKNOWN; every other leg keeps its own status.
                NexmoCallMemberStatus status =
                        leg.getStatus() != null ?
                                leg.getStatus()
                                : NexmoCallMemberStatus.UNKNOWN;

                nexmoLegs.add(
                        new NexmoLeg(leg.getId(), status)
                );
            }
        }

        // Passing a zero-length array makes toArray allocate a NexmoLeg array of the right size.
        NexmoLeg[] legsArray = new NexmoLeg[0];

        return nexmoLegs.toArray(legsArray);
    }

    public NexmoChannel(NexmoChannelType type, NexmoDirection from, NexmoDirection to, NexmoLeg[] legs) {
        Log.d(TAG, "Ctor with type " + type + " and from " + from + " and to " + to);
        this.type = type;
        this.from = from;
        this.to = to;
        this.legs = legs;
    }

    public NexmoChannel(Parcel in) {
        // The type is read back by ordinal, so the order of NexmoChannelType's constants must
        // match the one used when writing. Fields are read in write order.
        type = NexmoChannelType.values()[in.readInt()];
        from = in.readParcelable(NexmoDirection.class.getClassLoader());
        to = in.readParcelable(NexmoDirection.class.getClassLoader());
        legs = in.createTypedArray(NexmoLeg.CREATOR);
    }

    public static final Creator<NexmoChannel> CREATOR = new Creator<NexmoChannel>() {
        @Override
        public NexmoChannel createFromParcel(Parcel in) {
            return new NexmoChannel(in);
        }

        @Override
        public NexmoChannel[] newArray(int size) {
            return new NexmoChannel[size];
        }
    };

    public void addLeg(NexmoLeg leg) {
        Log.d(TAG, TAG + " add leg: " + leg);

        // A null array is treated as empty, so the first add works.
        if (legs == null) {
            legs = new NexmoLeg[0];
        }

        // Copies into an array one longer and puts the new leg last. Example: 2 legs become 3,
        // with the new one at index 2, which getLeg then returns.
        legs = Arrays.copyOf(legs, legs.length + 1);
        legs[legs.length - 1] = leg;
    }

    public NexmoLeg getLeg() {
        // Returns null when there are no legs.
        if (legs != null && legs.length > 0) {
            return legs[legs.length - 1];
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoChannel that = (NexmoChannel) o;
        if (type != that.type) return false;
        if (!Objects.equals(from, that.from)) return false;
        if (!Objects.equals(to, that.to)) return false;
        return Arrays.equals(legs, that.legs);
    }

    public NexmoDirection getFrom() {
        return from;
    }

    public NexmoDirection getTo() {
        return to;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (legs != null ? Arrays.hashCode(legs) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NexmoChannel{" +
                "type=" + type +
                ", from=" + from +
                ", to=" + to +
                ", legs=" + Arrays.toString(legs) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type.ordinal() requires a non-null type here.
        dest.writeInt(type.ordinal());
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        dest.writeTypedArray(legs, flags);
    }
}
