package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.image.Image;

import java.io.Serializable;

/**
 * One rendition of an image (original, medium or thumbnail) with its id, url and size in bytes.
 */
public class NexmoImageRepresentation implements Serializable, Parcelable
{
    private static final String TAG = NexmoImageRepresentation.class.getName();
    private final long size;
    private final TYPE type;
    private final String id;
    private final String url;

    /**
     * Constructs a new instance from params
     *
     * @param type The image type. (e.g. original, medium, thumbnail)
     * @param id   The image ID
     * @param url  The image url
     * @param size The image size
     */
    public NexmoImageRepresentation(TYPE type, String id, String url, long size)
    {
        this.type = type;
        this.id = id;
        this.url = url;
        this.size = size;
    }

    /**
     * This method is used to check if an object passed to this methods is the same as this object
     *
     * @param o The object to test for equality
     * @return true if the NexmoImageRepresentation object passed to the method is the same as this NexmoImageRepresentation object
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof NexmoImageRepresentation)) return false;

        NexmoImageRepresentation imageRepresentation = (NexmoImageRepresentation) o;

        // All four fields take part in equality. id and url must be non-null, or equals and
        // hashCode throw NullPointerException.
        if (size != imageRepresentation.size) return false;
        if (type != imageRepresentation.type) return false;
        if (!id.equals(imageRepresentation.id)) return false;
        return url.equals(imageRepresentation.url);
    }

    /**
     * Return the image ID.
     *
     * @return The image ID.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Return the size of the image in bytes.
     *
     * @return The image size in bytes.
     */
    public long getSize()
    {
        return size;
    }

    /**
     * Return the image type.
     *
     * @return The image type.
     */
    public TYPE getType()
    {
        return type;
    }

    /**
     * Return the image url.
     *
     * @return The image url.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * Gets a hash code value for this object
     *
     * @return an int value that is a hash code for this object.
     */
    @Override
    public int hashCode()
    {
        int result = type.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + url.hashCode();
        // Folds the 64-bit size into 32 bits by XOR-ing the high half into the low half. For a
        // size of 2048 the high half is 0, so it contributes 2048.
        result = 31 * result + (int) (size ^ (size >>> 32));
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
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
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
        // Field order type, id, url, size must match the Parcel constructor. The type is stored as
        // its ordinal, so reordering TYPE constants changes how written values decode.
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeLong(this.size);
    }

    public NexmoImageRepresentation(Parcel in)
    {
        // An ordinal outside TYPE's range throws ArrayIndexOutOfBoundsException.
        this.type = TYPE.values()[in.readInt()];
        this.id = in.readString();
        this.url = in.readString();
        this.size = in.readLong();
    }

    public static final Parcelable.Creator<NexmoImageRepresentation> CREATOR = new Parcelable.Creator<NexmoImageRepresentation>() {
        @Override
        public NexmoImageRepresentation createFromParcel(Parcel source)
        {
            return new NexmoImageRepresentation(source);
        }

        @Override
        public NexmoImageRepresentation[] newArray(int size)
        {
            return new NexmoImageRepresentation[size];
        }
    };

    public NexmoImageRepresentation(Image coreImage)
    {
        // The core size string must exactly match a constant name such as "MEDIUM", otherwise
        // valueOf throws IllegalArgumentException. The byte count arrives as a decimal string and
        // is rounded: "1024.6" becomes 1025. A null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException.
        this(
                TYPE.valueOf(coreImage.getSize()),
                coreImage.getId(),
                coreImage.getUrl(),
                Math.round(Double.parseDouble(coreImage.getSizeInBytes()))
        );
    }

    public enum TYPE
    {
        ORIGINAL,
        MEDIUM,
        THUMBNAIL
    }
}
