package com.obrenor.clientcore.model.events.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An uploaded image in its three sizes, as the image service answers and an image message carries it. */
public class ImageRepresentation implements Serializable, Parcelable {
    @SerializedName("id") private final String id;
    @SerializedName("original") private final Image original;
    @SerializedName("medium") private final Image medium;
    @SerializedName("thumbnail") private final Image thumbnail;

    public ImageRepresentation(String id, Image original, Image medium, Image thumbnail) {
        this.id = id;
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public Image getOriginal() {
        return original;
    }

    public Image getMedium() {
        return medium;
    }

    public Image getThumbnail() {
        return thumbnail;
    }

    @Override
    public String toString() {
        return "ImageRepresentation{id='" + id + "', original=" + original + ", medium=" + medium + ", thumbnail=" + thumbnail + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(original, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(thumbnail, flags);
    }

    public static final Creator<ImageRepresentation> CREATOR = new Creator<ImageRepresentation>() {
        public ImageRepresentation createFromParcel(Parcel in) {
            ClassLoader loader = Image.class.getClassLoader();
            return new ImageRepresentation(in.readString(), in.<Image>readParcelable(loader), in.<Image>readParcelable(loader), in.<Image>readParcelable(loader));
        }

        public ImageRepresentation[] newArray(int n) {
            return new ImageRepresentation[n];
        }
    };
}
