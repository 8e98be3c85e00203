package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** A member's media; only its audio settings are kept. */
public class Media implements Serializable, Parcelable {
    @SerializedName("audio_settings") private final Audio audioSettings;

    public Media(Audio audioSettings) {
        this.audioSettings = audioSettings;
    }

    public Audio getAudioSettings() {
        return audioSettings;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Media && Objects.equals(audioSettings, ((Media) o).audioSettings));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(audioSettings);
    }

    @Override
    public String toString() {
        return "Media{audioSettings=" + audioSettings + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(audioSettings, flags);
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        public Media createFromParcel(Parcel in) {
            return new Media(in.<Audio>readParcelable(Audio.class.getClassLoader()));
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
