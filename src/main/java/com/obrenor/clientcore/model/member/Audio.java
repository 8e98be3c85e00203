package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** A member's audio settings. */
public class Audio implements Serializable, Parcelable {
    @SerializedName("earmuffed") private final boolean earmuffed;
    @SerializedName("enabled") private final boolean enabled;
    @SerializedName("muted") private final boolean muted;

    public Audio(boolean earmuffed, boolean enabled, boolean muted) {
        this.earmuffed = earmuffed;
        this.enabled = enabled;
        this.muted = muted;
    }

    public boolean isEarmuffed() {
        return earmuffed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Audio)) return false;
        Audio a = (Audio) o;
        return earmuffed == a.earmuffed && enabled == a.enabled && muted == a.muted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(earmuffed, enabled, muted);
    }

    @Override
    public String toString() {
        return "Audio{earmuffed=" + earmuffed + ", enabled=" + enabled + ", muted=" + muted + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(earmuffed ? 1 : 0);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(muted ? 1 : 0);
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        public Audio createFromParcel(Parcel in) {
            return new Audio(in.readInt() == 1, in.readInt() == 1, in.readInt() == 1);
        }

        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
}
