/*
 * Describes where a member's channel points: a channel Type plus one address string whose meaning
 * depends on that type. The address is a user for APP, a number for PHONE, a URI for SIP or
 * WEBSOCKET and an extension for VBC. Instances are built directly, from a core Direction by
 * mapping its channel type and picking the matching address field, or from a Parcel. The nested
 * Type enum converts from strings, from the client NexmoChannelType and from the core
 * EChannelType. Parceling stores the type by its ordinal and then the data string.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class representing a direction: a channel type and the address data for that channel.
 */
public class NexmoDirection implements Serializable, Parcelable {

    private final static String TAG = "NexmoDirection";

    //region MEMBERS
    private final Type type;
    private final String data;
    //endregion

    //region CONSTRUCTORS
    public NexmoDirection(Type type, String data) {
        Log.d(TAG, "Ctor with type " + type + " and data " + data);
        this.type = type;
        this.data = data;
    }

    /**
     * Maps the core channel type into Type and extracts the address with dataFromDirection;
     * direction.getType() runs here before the null check inside dataFromDirection, so direction
     * must be non-null.
     */
    public NexmoDirection(Direction direction) {
        this(Type.fromCoreChannelType(direction.getType()), dataFromDirection(direction));
    }

    /**
     * Chooses which address field of the core Direction to keep, based on the channel type; for
     * example, a PHONE direction yields getNumber(). Types missing from the switch leave data
     * null, and a null direction returns null.
     */
    private static String dataFromDirection(Direction direction) {
        if (direction == null){
            return null;
        }
        String data = null;
        switch (direction.getType()) {
            case APP:
                data = direction.getUser();
                break;
            case PHONE:
                data = direction.getNumber();
                break;
            case SIP:
                data = direction.getUri();
                break;
            case WEBSOCKET:
                data = direction.getUri();
                break;
            case VBC:
                data = direction.getExtension();
                break;
        }
        return data;
    }
    //endregion

    //region OVERRIDES
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!(o instanceof NexmoDirection)) {
            return false;
        }

        NexmoDirection direction = (NexmoDirection) o;
        if (type != direction.type) {
            return false;
        } else {
            return Objects.equals(data, direction.data);
        }
    }

    @Override
    public int hashCode() {
        // A null type or null data contributes 0, so the hash works for partly filled directions;
        // for example, both null give 0.
        int type_hash = type != null ? type.hashCode() : 0;
        int data_hash = data != null ? data.hashCode() : 0;
        return type_hash * 31 + data_hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("{");
        sb.append(super.toString());
        sb.append('\'');
        sb.append(", type='");
        sb.append(type);
        sb.append('\'');
        sb.append(", data='");
        sb.append(data);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
    //endregion

    //region GETTERS
    /**
     * Get type of the direction
     *
     * @return type of the direction
     * @see Type
     */
    public Type getType() {
        return type;
    }

    /**
     * Get data of the direction
     *
     * @return data of the direction
     */
    public String getData() {
        return data;
    }
    //endregion

    //region ENUMS
    public enum Type {
        APP,
        PHONE,
        SIP,
        WEBSOCKET,
        VBC,
        UNKNOWN,
        ;

        /**
         * Matches a name case-insensitively, so "phone" yields PHONE. No match returns null rather
         * than UNKNOWN, and a null argument throws because equalsIgnoreCase is called on it.
         */
        public static Type fromString(String channelTypeStr) {
            for (Type channelType : Type.values()) {
                if (channelTypeStr.equalsIgnoreCase(channelType.name())) {
                    return channelType;
                }
            }
            return null;
        }

        /**
         * Converts the client channel type one to one by name; any value other than the five
         * listed falls back to UNKNOWN.
         */
        public static NexmoDirection.Type fromChannelType(NexmoChannelType nexmoChannelType){
            Type channelType;
            switch (nexmoChannelType){
                case APP:
                    channelType = Type.APP;
                    break;
                case PHONE:
                    channelType = Type.PHONE;
                    break;
                case SIP:
                    channelType = Type.SIP;
                    break;
                case WEBSOCKET:
                    channelType = Type.WEBSOCKET;
                    break;
                case VBC:
                    channelType = Type.VBC;
                    break;
                default: channelType = Type.UNKNOWN;
                    break;
            }
            return channelType;
        }

        /**
         * Applies the same mapping to the core EChannelType; unlisted core values become UNKNOWN
         * instead of failing.
         */
        public static NexmoDirection.Type fromCoreChannelType(EChannelType coreChannelType){
            Type channelType;
            switch (coreChannelType){
                case APP:
                    channelType = Type.APP;
                    break;
                case PHONE:
                    channelType = Type.PHONE;
                    break;
                case SIP:
                    channelType = Type.SIP;
                    break;
                case WEBSOCKET:
                    channelType = Type.WEBSOCKET;
                    break;
                case VBC:
                    channelType = Type.VBC;
                    break;
                default: channelType = Type.UNKNOWN;
                    break;
            }
            return channelType;

        }
    }
    //endregion

    //region PARCELABLE SUPPORT
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //You must write the class members in the same order you read them from the Parcel
        dest.writeInt(type.ordinal());
        dest.writeString(data);
    }

    //region PARCELABLE ctr
    public NexmoDirection(Parcel in) {
        // Rebuilds the type by indexing Type.values() with the stored ordinal, so writer and
        // reader must share the same enum order. writeToParcel calls ordinal() on the type, so
        // type must be non-null when the direction is parceled.
        this.type = NexmoDirection.Type.values()[in.readInt()];
        this.data = in.readString();
    }

    /**
     * Lets Android rebuild directions from a Parcel through the public parcel constructor.
     */
    public static final Creator<NexmoDirection> CREATOR = new Creator<NexmoDirection>() {
        @Override
        public NexmoDirection createFromParcel(Parcel source) {
            return new NexmoDirection(source);
        }

        @Override
        public NexmoDirection[] newArray(int size) {
            return new NexmoDirection[size];
        }
    };
    //endregion
    //endregion
}
