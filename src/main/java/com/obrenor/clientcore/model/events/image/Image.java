package com.obrenor.clientcore.model.events.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One size of an uploaded image: its size name (ORIGINAL, MEDIUM, THUMBNAIL), id, url and byte count. */
public class Image implements Serializable, Parcelable {
    @SerializedName("url") private final String url;
    @SerializedName("id") private final String id;
    @SerializedName("type") private final String size;
    @SerializedName("size") private final String sizeInBytes;

    public Image(String url, String id, String size, String sizeInBytes) {
        this.url = url;
        this.id = id;
        this.size = size;
        this.sizeInBytes = sizeInBytes;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public String getSizeInBytes() {
        return sizeInBytes;
    }

    @Override
    public String toString() {
        return "Image{url='" + url + "', id='" + id + "', size='" + size + "', sizeInBytes='" + sizeInBytes + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(id);
        dest.writeString(size);
        dest.writeString(sizeInBytes);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public Image[] newArray(int n) {
            return new Image[n];
        }
    };
}
